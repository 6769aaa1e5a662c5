/*
 * Reads claimable and listed promotions as nullable lists, where null means the call failed. It
 * claims a promotion with an SWResult, so a caller can show why a claim was refused.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.PromotionsApi
import com.telmerix.data.utils.bodyOrNullOf
import com.telmerix.data.utils.resultOf
import com.telmerix.domain.models.business.ClaimPromotionDTO
import com.telmerix.domain.models.business.PromotionV2Dto
import com.telmerix.domain.models.business.ClaimPromotionResponseDto
import com.telmerix.domain.repository.PromotionsInterface
import com.telmerix.utils.helpers.SWResult

class PromotionsRepository(
    private val promotionsApi: PromotionsApi,
) : PromotionsInterface {
    override suspend fun getClaimPromotions(): List<PromotionV2Dto>? =
        bodyOrNullOf { promotionsApi.getClaimPromotions() }

    override suspend fun getPromotionsV2(): List<PromotionV2Dto>? =
        bodyOrNullOf { promotionsApi.getPromotionsV2() }

    /**
     * Each call sends one claim; nothing here retries it or remembers it.
     */
    override suspend fun claimPromotion(request: ClaimPromotionDTO): SWResult<ClaimPromotionResponseDto> =
        resultOf { promotionsApi.claimPromotion(request) }
}
