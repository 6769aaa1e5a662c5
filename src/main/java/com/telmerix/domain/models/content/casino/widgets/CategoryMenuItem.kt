package com.telmerix.domain.models.content.casino.widgets

/** An entry of the game category toolbar. */
data class CategoryMenuItem(
    val icon: String,
    val title: String?,
    val categoryId: String?,
)
