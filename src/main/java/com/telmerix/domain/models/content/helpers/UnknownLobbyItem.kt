package com.telmerix.domain.models.content.helpers

/** A lobby entry that could not be resolved. */
class UnknownLobbyItem : GenericLobbyItem
