package com.telmerix.domain.models.content.helpers

/** Common type of every lobby widget. */
interface GenericLobbyItem
