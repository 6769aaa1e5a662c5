package com.telmerix.data.models

/** CMS promo slider collection. */
data class CmsPromoSliderListerResponseDto(
    val data: List<CmsPromoSliderListerDto> = emptyList(),
)
