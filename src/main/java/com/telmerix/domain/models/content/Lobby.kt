package com.telmerix.domain.models.content

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby page and its widgets in order. */
data class Lobby(
    val slugId: String?,
    val items: List<GenericLobbyItem>,
)
