/*
 * Fetches offers from PlayerInterface.getOffers, passing bonusOnly as given and returning the
 * SWResult list unchanged. Any filtering beyond that flag is up to callers.
 */
package com.telmerix.domain.usecases.promotions

import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.domain.repository.PlayerInterface
import com.telmerix.utils.helpers.SWResult

/** The player's active offers; [bonusOnly] asks the server for bonus offers alone. */
class GetProfileOffersUseCase(
    private val playerRepository: PlayerInterface,
) {
    suspend operator fun invoke(bonusOnly: Boolean): SWResult<List<PlayerPromotionCampaignDto>> =
        playerRepository.getOffers(bonusOnly)
}
