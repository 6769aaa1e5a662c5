/*
 * Holds the offers screen's state: the promotion lists, the games for free spins, tickets and
 * timed spins, and the bottom sheet's open flag, step and selections. Two derived flags read the
 * selected promotion.
 */
package com.telmerix.presentation.modules.offers

import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.business.PrizeModel
import com.telmerix.domain.models.business.PromotionModel
import com.telmerix.domain.models.business.PromotionV2Dto
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersBottomSheetContentStep
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersTabItems

/**
 * With no selected promotion or null prizes, multipleRewards is false, and so is a single prize.
 * conditionsMatched is true when nothing is selected or there are no conditions, since all on an
 * empty list is true.
 */
data class ActiveOffersState(
    val isBottomSheetOpen: Boolean = false,
    val allPromotions: List<PromotionModel> = emptyList(),
    val selectedPromotion: PromotionModel? = null,
    val promotions: List<PromotionV2Dto> = emptyList(),
    val freeSpinGames: List<GameItemDto> = emptyList(),
    val freeTickets: List<GameItemDto> = emptyList(),
    val timedFreeSpinGames: List<GameItemDto> = emptyList(),
    val bottomSheetContentStep: AvailableOffersBottomSheetContentStep = AvailableOffersBottomSheetContentStep.CLAIM,
    val selectedPrize: PrizeModel? = null,
    val selectedTab: AvailableOffersTabItems = AvailableOffersTabItems.ALL,
) {
    /** The selected promotion offers a choice between several prizes. */
    val multipleRewards: Boolean get() = (selectedPromotion?.prizes?.size ?: 0) > 1

    /** Every claim condition of the selected promotion is met. */
    val conditionsMatched: Boolean get() = selectedPromotion?.conditions.orEmpty().all { it.isMet }
}
