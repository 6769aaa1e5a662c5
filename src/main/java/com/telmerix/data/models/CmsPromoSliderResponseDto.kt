package com.telmerix.data.models

/** CMS promo slide collection. */
data class CmsPromoSliderResponseDto(
    val data: List<CmsPromoSliderDto> = emptyList(),
)
