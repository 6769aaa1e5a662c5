/*
 * Reads the promotion list from CmsInterface. A null list is returned as null, not replaced by an
 * empty one.
 */
package com.telmerix.domain.usecases.content

import com.telmerix.domain.models.content.promotion.Promotion
import com.telmerix.domain.repository.CmsInterface

class GetPromotionsUseCase(
    private val cmsRepository: CmsInterface,
) {
    suspend operator fun invoke(): List<Promotion>? = cmsRepository.getPromotions()
}
