package com.telmerix.data.models

/** CMS game vendor collection. */
data class CmsProvidersResponseDto(
    val data: List<FilterVendorsDto> = emptyList(),
)
