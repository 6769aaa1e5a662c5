package com.telmerix.data.models

import com.telmerix.data.deeplink.AppDeepLinkDto

/** CMS promotion. */
data class CmsPromotionDto(
    val cardButtonText: String? = null,
    val cardDescription: String? = null,
    val cardImage: String? = null,
    val cardTitle: String? = null,
    val cardDisclaimer: String? = null,
    val content: String? = null,
    val contentButtonText: String? = null,
    val slugId: String? = null,
    val termsAndConditions: String? = null,
    val visibility: String? = null,
    val contentButtonAction: AppDeepLinkDto? = null,
)
