package com.telmerix.domain.models.business

/** A deposit campaign offered with the payment methods. */
data class CampaignDto(
    val campaignId: String = "",
    val title: String? = null,
    val description: String? = null,
    val methods: List<String?>? = null,
    val minDepositAmount: Double? = null,
    val maxDepositAmount: Double? = null,
    val cash: List<CampaignBonusDto>? = null,
    val promo: List<CampaignBonusDto>? = null,
    val freeSpin: List<CampaignFreeSpinDto>? = null,
    val freeBonus: List<CampaignAmountDto>? = null,
    val timedFreeSpin: List<CampaignTimedFreeSpinDto>? = null,
    val freeBet: List<CampaignAmountDto>? = null,
)

/** Cash or promo bonus of a campaign. */
data class CampaignBonusDto(
    val amount: Double = 0.0,
    val amountType: AmountTypeDto? = null,
    val maxCapping: Double? = null,
    val turnoverFactor: TurnoverFactorDto? = null,
)

/** Free spin reward of a campaign. */
data class CampaignFreeSpinDto(
    val amount: Double? = null,
    val amountType: AmountTypeDto? = null,
    val maxCapping: Double? = null,
    val turnoverFactor: TurnoverFactorDto? = null,
    val games: List<String>? = null,
)

/** Free bonus or free bet amount of a campaign. */
data class CampaignAmountDto(
    val amount: Double? = null,
    val amountType: AmountTypeDto? = null,
    val maxCapping: Double? = null,
)

/** Timed free spin reward of a campaign. */
data class CampaignTimedFreeSpinDto(
    val interval: Int? = null,
    val games: List<String>? = null,
)

/** Wagering multiplier of a campaign reward. */
data class TurnoverFactorDto(
    val amount: Int? = null,
)
