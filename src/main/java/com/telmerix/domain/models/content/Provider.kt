package com.telmerix.domain.models.content

/** A game provider. */
data class Provider(
    val icon: String,
    val name: String?,
    val vendor: String?,
    val status: String?,
)
