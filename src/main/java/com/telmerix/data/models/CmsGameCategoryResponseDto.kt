package com.telmerix.data.models

/** CMS game category collection. */
data class CmsGameCategoryResponseDto(
    val data: List<CmsGameCategoryDto> = emptyList(),
)
