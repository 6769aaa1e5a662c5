package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby widget showing live return-to-player figures. */
data class LiveRtp(
    val type: String?,
) : GenericLobbyItem
