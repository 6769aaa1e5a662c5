package com.telmerix.domain.models.business

/** A promotion campaign the player holds, with its wagering progress. */
data class PlayerPromotionCampaignDto(
    val campaignId: String? = null,
    val title: String? = null,
    val rewardType: BalanceOfferTypes? = null,
    val grantedBonus: Double? = null,
    val currency: String = "",
    val currentTurnOver: Double? = null,
    val turnOver: Double? = null,
)
