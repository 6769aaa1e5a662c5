/*
 * Both list calls return nullable PromotionV2Dto lists, which toPromotionModel turns into
 * PromotionModel. claimPromotion sends the chosen campaignId and prizeIndex.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.ClaimPromotionDTO
import com.telmerix.domain.models.business.PromotionV2Dto
import com.telmerix.domain.models.business.ClaimPromotionResponseDto
import com.telmerix.utils.helpers.SWResult

interface PromotionsInterface {
    suspend fun getClaimPromotions(): List<PromotionV2Dto>?

    suspend fun getPromotionsV2(): List<PromotionV2Dto>?

    suspend fun claimPromotion(request: ClaimPromotionDTO): SWResult<ClaimPromotionResponseDto>
}
