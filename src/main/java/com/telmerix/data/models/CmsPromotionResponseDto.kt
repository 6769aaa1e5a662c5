package com.telmerix.data.models

/** CMS promotion collection. */
data class CmsPromotionResponseDto(
    val data: List<CmsPromotionDto> = emptyList(),
)
