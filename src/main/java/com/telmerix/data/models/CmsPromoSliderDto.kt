package com.telmerix.data.models

import com.telmerix.data.deeplink.AppDeepLinkDto

/** CMS promo slide. */
data class CmsPromoSliderDto(
    val id: Int = 0,
    val title: String? = null,
    val buttonText: String? = null,
    val image: String = "",
    val legalText: String? = null,
    val buttonAction: AppDeepLinkDto? = null,
    val visibility: String = "",
)
