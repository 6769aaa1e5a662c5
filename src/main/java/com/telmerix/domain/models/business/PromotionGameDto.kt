package com.telmerix.domain.models.business

/** A game a promotion reward applies to. */
data class PromotionGameDto(
    val gameId: String? = null,
)
