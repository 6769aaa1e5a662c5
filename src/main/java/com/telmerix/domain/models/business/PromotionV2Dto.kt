package com.telmerix.domain.models.business

/** A promotion of the claim list or of the promotions list; only the latter gives the event type and linked campaigns. */
data class PromotionV2Dto(
    val campaignId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val expireAt: Long? = null,
    val claimable: Boolean = false,
    val details: List<PromotionDetailModel>? = null,
    val conditions: List<ClaimConditionModel> = emptyList(),
    val prizes: List<ClaimPrizeDto> = emptyList(),
    val minDepositAmount: Double? = null,
    val wageringAmount: Int? = null,
    val wageringType: PromotionType? = null,
    val expirationDays: Int? = null,
    val returnAmount: ReturnAmount? = null,
    val eventType: String? = null,
    val joinToCampaigns: List<String>? = null,
)

/** A prize of a listed promotion. */
data class ClaimPrizeDto(
    val title: String? = null,
    val prizeType: PrizeType? = null,
)
