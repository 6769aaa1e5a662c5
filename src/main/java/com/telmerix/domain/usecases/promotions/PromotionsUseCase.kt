/*
 * Groups three PromotionsInterface calls: getClaimPromotions and getPromotionsV2, which both
 * return nullable PromotionV2Dto lists, and claimPromotion, which returns an SWResult. Each method
 * passes its arguments straight through, and nothing is cached between a read and a claim.
 */
package com.telmerix.domain.usecases.promotions

import com.telmerix.domain.models.business.ClaimPromotionDTO
import com.telmerix.domain.models.business.PromotionV2Dto
import com.telmerix.domain.models.business.ClaimPromotionResponseDto
import com.telmerix.domain.repository.PromotionsInterface
import com.telmerix.utils.helpers.SWResult

class PromotionsUseCase(
    private val promotionsRepository: PromotionsInterface,
) {
    suspend fun getClaimPromotions(): List<PromotionV2Dto>? = promotionsRepository.getClaimPromotions()

    suspend fun getPromotionsV2(): List<PromotionV2Dto>? = promotionsRepository.getPromotionsV2()

    suspend fun claimPromotion(request: ClaimPromotionDTO): SWResult<ClaimPromotionResponseDto> =
        promotionsRepository.claimPromotion(request)
}
