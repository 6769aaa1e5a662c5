package com.telmerix.domain.models.content.casino.widgets

import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.helpers.WidgetVisibility

/** A slide of the lobby slider. */
data class PromoSlide(
    val title: String?,
    val buttonText: String?,
    val image: String,
    val legalText: String?,
    val action: AppLink?,
    val visibility: WidgetVisibility,
)
