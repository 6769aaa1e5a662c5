package com.telmerix.domain.models.business

/** A promotion listed by the server as claimable. */
data class ClaimPromotionDto(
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
)

/** A prize of a listed promotion. */
data class ClaimPrizeDto(
    val title: String? = null,
    val prizeType: PrizeType? = null,
)
