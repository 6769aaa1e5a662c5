package com.telmerix.domain.models.business

/** A prize the player can choose when claiming a promotion. */
data class PrizeModel(
    val campaignId: String? = null,
    val prizeIndex: Int? = null,
    val prizeType: PrizeType? = null,
    val title: String? = null,
)
