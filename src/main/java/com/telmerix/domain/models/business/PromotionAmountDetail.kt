package com.telmerix.domain.models.business

/** Promo amount of a promotion. */
data class PromotionAmountDetail(
    val amountType: AmountTypeDto = AmountTypeDto.fixed,
    val amount: Double = 0.0,
    val maxCapping: Double? = null,
)
