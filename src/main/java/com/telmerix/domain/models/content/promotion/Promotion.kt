package com.telmerix.domain.models.content.promotion

import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.helpers.GenericLobbyItem
import com.telmerix.domain.models.content.helpers.WidgetVisibility

/** A promotion card and its content page. */
data class Promotion(
    val cardButtonText: String,
    val cardDescription: String,
    val cardImage: String,
    val cardTitle: String,
    val cardDisclaimer: String,
    val content: String,
    val contentButtonAction: AppLink?,
    val contentButtonText: String,
    val slugId: String,
    val termsAndConditions: String,
    val visibility: WidgetVisibility,
) : GenericLobbyItem
