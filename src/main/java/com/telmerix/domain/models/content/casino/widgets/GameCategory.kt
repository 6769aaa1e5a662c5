package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby row of games from one category. */
data class GameCategory(
    val title: String?,
    val type: GameCategoryType,
    val categoryId: String?,
) : GenericLobbyItem
