package com.telmerix.domain.models.business

/** A game in the game list. */
data class GameItemDto(
    val gameId: String = "",
    val friendlyName: String? = null,
    val vendorId: String? = null,
    val vendorName: String? = null,
    val image: String? = null,
    val categoryIds: List<String> = emptyList(),
)
