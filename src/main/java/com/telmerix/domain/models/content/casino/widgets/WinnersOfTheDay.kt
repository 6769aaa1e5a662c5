package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby widget listing the day's winners. */
class WinnersOfTheDay : GenericLobbyItem
