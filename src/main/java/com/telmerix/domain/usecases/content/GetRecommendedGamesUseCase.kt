/*
 * Reads one recommended GameCategory from CmsInterface. The result stays nullable, so callers must
 * handle a missing category.
 */
package com.telmerix.domain.usecases.content

import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.repository.CmsInterface

class GetRecommendedGamesUseCase(
    private val cmsRepository: CmsInterface,
) {
    suspend operator fun invoke(): GameCategory? = cmsRepository.getRecommendedGames()
}
