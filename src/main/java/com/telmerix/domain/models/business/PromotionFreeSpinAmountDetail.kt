package com.telmerix.domain.models.business

/** Free spins of a promotion. */
data class PromotionFreeSpinAmountDetail(
    val games: List<PromotionGameDto>? = null,
    val amount: Int? = null,
)
