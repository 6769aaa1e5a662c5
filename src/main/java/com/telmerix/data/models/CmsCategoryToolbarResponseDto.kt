package com.telmerix.data.models

/** CMS category toolbar collection. */
data class CmsCategoryToolbarResponseDto(
    val data: List<CategoryToolbarDto> = emptyList(),
)
