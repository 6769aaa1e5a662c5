package com.telmerix.domain.models.business

/** Rewards of one promotion entry. */
data class PromotionDetailModel(
    val cash: PromotionPromoAmountDetail? = null,
    val promo: PromotionAmountDetail? = null,
    val freeSpin: List<PromotionFreeSpinAmountDetail>? = null,
    val freeTickets: List<PromotionFreeTicketAmountDetail>? = null,
    val timedFreeSpin: List<PromotionTimedFreeSpinAmountDetail>? = null,
)
