package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby widget listing game providers. */
data class Providers(
    val providers: List<Provider>,
) : GenericLobbyItem
