package com.telmerix.domain.models.business

/** Free tickets of a promotion. */
data class PromotionFreeTicketAmountDetail(
    val games: List<PromotionGameDto>? = null,
    val amount: Int? = null,
)
