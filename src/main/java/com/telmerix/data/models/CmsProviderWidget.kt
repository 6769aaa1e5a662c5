package com.telmerix.data.models

/** CMS providers widget: the vendor names it lists. */
data class CmsProviderWidget(
    val id: Int = 0,
    val providers: List<String> = emptyList(),
)
