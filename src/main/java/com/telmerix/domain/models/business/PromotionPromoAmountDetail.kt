package com.telmerix.domain.models.business

/** Cash amount of a promotion. */
data class PromotionPromoAmountDetail(
    val amountType: AmountTypeDto = AmountTypeDto.fixed,
    val amount: Double = 0.0,
    val maxCapping: Double? = null,
)
