package com.telmerix.data.models

/** CMS promotion list collection. */
data class CmsPromotionListResponseDto(
    val data: List<CmsPromotionListItemDto> = emptyList(),
)

/** CMS promotion list: the ids of its promotions. */
data class CmsPromotionListItemDto(
    val id: String? = null,
    val promotions: List<String> = emptyList(),
)
