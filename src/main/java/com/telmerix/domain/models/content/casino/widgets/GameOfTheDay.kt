package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby widget featuring one game. */
data class GameOfTheDay(
    val title: String?,
    val gameId: String?,
    val vendorId: String?,
    val image: String,
) : GenericLobbyItem
