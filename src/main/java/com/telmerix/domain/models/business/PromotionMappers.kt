/*
 * Maps a PromotionV2Dto to a PromotionModel, renaming expireAt, claimable and details. The mapping
 * leaves remainingTimeMillis and isExpired null and drops eventType and joinToCampaigns.
 */
package com.telmerix.domain.models.business

fun PromotionV2Dto.toPromotionModel(): PromotionModel {
    // Each prize gets its list position as prizeIndex, so the third prize gets 2, and reordering
    // the list changes the indexes.
    return PromotionModel(
        campaignId = campaignId,
        title = title,
        description = description,
        image = image,
        expireAtTs = expireAt,
        isClaimable = claimable,
        promotions = details,
        conditions = conditions,
        prizes = prizes.mapIndexed { index, prize ->
            PrizeModel(
                campaignId = campaignId,
                prizeIndex = index,
                prizeType = prize.prizeType,
                title = prize.title,
            )
        },
        minDepositAmount = minDepositAmount,
        wageringAmount = wageringAmount,
        wageringType = wageringType,
        expirationDays = expirationDays,
        returnAmount = returnAmount,
    )
}
