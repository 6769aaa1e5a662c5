package com.telmerix.data.models

/** CMS promo slider: the ids of its slides. */
data class CmsPromoSliderListerDto(
    val id: String? = null,
    val items: List<String> = emptyList(),
)
