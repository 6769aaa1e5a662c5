package com.telmerix.domain.models.business

/** A promotion as shown in the available offers list. */
data class PromotionModel(
    val campaignId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val expireAtTs: Long? = null,
    val remainingTimeMillis: Long? = null,
    val isExpired: Boolean? = null,
    val isClaimable: Boolean = false,
    val promotions: List<PromotionDetailModel>? = null,
    val conditions: List<ClaimConditionModel> = emptyList(),
    val prizes: List<PrizeModel> = emptyList(),
    val minDepositAmount: Double? = null,
    val wageringAmount: Int? = null,
    val wageringType: PromotionType? = null,
    val expirationDays: Int? = null,
    val returnAmount: ReturnAmount? = null,
)
