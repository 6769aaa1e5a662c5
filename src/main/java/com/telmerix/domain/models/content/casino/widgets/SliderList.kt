package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.helpers.GenericLobbyItem

/** A lobby slider. */
data class SliderList(
    val slides: List<PromoSlide>,
) : GenericLobbyItem
