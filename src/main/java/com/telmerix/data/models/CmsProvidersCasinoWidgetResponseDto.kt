package com.telmerix.data.models

/** CMS providers widget collection. */
data class CmsProvidersCasinoWidgetResponseDto(
    val data: List<CmsProviderWidget> = emptyList(),
)
