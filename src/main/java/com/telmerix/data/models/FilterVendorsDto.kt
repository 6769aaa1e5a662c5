package com.telmerix.data.models

/** CMS game vendor. */
data class FilterVendorsDto(
    val status: String? = null,
    val icon: String = "",
    val name: String? = null,
    val vendor: String? = null,
)
