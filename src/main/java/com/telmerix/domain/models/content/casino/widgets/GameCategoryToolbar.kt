package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby toolbar of game categories. */
data class GameCategoryToolbar(
    val items: List<CategoryMenuItem>,
) : GenericLobbyItem
