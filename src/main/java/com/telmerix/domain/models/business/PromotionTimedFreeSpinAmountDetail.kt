package com.telmerix.domain.models.business

/** Timed free spins of a promotion. */
data class PromotionTimedFreeSpinAmountDetail(
    val games: List<PromotionGameDto>? = null,
    val interval: Int? = null,
)
