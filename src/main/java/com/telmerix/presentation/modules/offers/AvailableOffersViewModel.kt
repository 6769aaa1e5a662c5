/*
 * Backs the available-offers screen. It loads claimable and campaign promotions into the shared
 * ActiveOffersState, looks up the games that each promotion's free spins, timed free spins and
 * free tickets point to, and moves a bottom sheet through claim, conditions and prize-selection
 * steps before sending a claim request. Every change goes through putData on a copy of
 * currentData, so each method reads the state the previous one wrote. The screen has to call
 * getPromotions and startExpirationTimer itself; the timer then rewrites remaining time and expiry
 * on the loaded promotions once a second. Click handlers set selectedPromotion first, because
 * handleBottomSheetScreenStep and onClaimRequest read it from state.
 */
package com.telmerix.presentation.modules.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.models.business.ClaimConditionType
import com.telmerix.domain.models.business.ClaimPromotionDTO
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.business.PrizeModel
import com.telmerix.domain.models.business.PrizeType
import com.telmerix.domain.models.business.PromotionModel
import com.telmerix.domain.models.business.toPromotionModel
import com.telmerix.domain.models.business.wof.WOFEventType
import com.telmerix.domain.usecases.games.GetAllGamesUseCase
import com.telmerix.domain.usecases.promotions.PromotionsUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersBottomSheetContentStep
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersTabItems
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.helpers.SWResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvailableOffersViewModel(
    private val getAllGamesUseCase: GetAllGamesUseCase,
    private val promotionsUseCase: PromotionsUseCase,
    navRemote: ActionDispatch
) : GenericViewModel<ActiveOffersState>(navRemote) {

    init {
        // Loading is shown from construction until getPromotions finishes its first fetch; nothing
        // in this class starts that fetch on its own.
        putData(isLoading = true)
    }

    override fun getDefaultData(): ActiveOffersState {
        return ActiveOffersState()
    }

    /**
     * Holds the wall-clock timestamp taken on each timer tick; updatePromotionTimeRemaining reads
     * it and does nothing while it is still unset.
     */
    private val _currentTime = MutableLiveData<Long>()

    private val currentTime: LiveData<Long> = _currentTime

    fun setBottomSheetState(isVisible: Boolean) {
        putData(currentData.copy(isBottomSheetOpen = isVisible))
        // Closing always resets the step to CLAIM, so the next opening starts from the claim view
        // rather than from the step left behind.
        if (!isVisible) {
            updateBottomSheetContentStep(AvailableOffersBottomSheetContentStep.CLAIM)
        }
    }

    fun startExpirationTimer() {
        // The loop ends only when viewModelScope is cancelled, and each call starts another
        // independent loop.
        viewModelScope.launch {
            while (true) {
                // The timestamp is recorded before the one-second wait and used after it, so
                // remaining times are computed against the time taken at the start of the tick.
                updateTimeMillis()
                delay(1000)
                updatePromotionTimeRemaining()
            }
        }
    }

    private fun updateTimeMillis() {
        _currentTime.value = System.currentTimeMillis()
    }

    private fun updatePromotionTimeRemaining() {
        val currentTimeMillis = currentTime.value ?: return
        // Example: expireAtTs 10_000 and a recorded time of 7_500 give remainingTimeMillis 2_500
        // and isExpired false; at 10_000 or later the value is zero or negative and isExpired
        // turns true. A promotion with no expireAtTs gets null for both.
        val list = currentData.allPromotions.map {
            val remaining = it.expireAtTs?.minus(currentTimeMillis)
            it.copy(
                remainingTimeMillis = remaining,
                isExpired = remaining?.let { value -> value <= 0 },
            )
        }
        // The selected promotion is a separate copy, so it is refreshed on its own to keep the
        // bottom sheet and the expiry check in onClaimRequest in step with the list.
        val selected = currentData.selectedPromotion?.let {
            val remaining = it.expireAtTs?.minus(currentTimeMillis)
            it.copy(
                remainingTimeMillis = remaining,
                isExpired = remaining?.let { value -> value <= 0 }
            )
        }
        putData(
            currentData.copy(
                allPromotions = list,
                selectedPromotion = selected
            )
        )
    }

    fun getPromotions() = viewModelScope.launch {
        putData(isLoading = true)
        val promotions = mutableListOf<PromotionModel>()
        // A null result from either use case adds nothing, so if one source fails the list holds
        // only what the other source returned.
        promotionsUseCase.getClaimPromotions()?.let {
            promotions.addAll(it.map { data -> data.toPromotionModel() })
        }

        // Keep non lobby-game promotions whose campaign list is present and empty
        val promotionDto = promotionsUseCase.getPromotionsV2()
            ?.filter { it.eventType != WOFEventType.LOBBYGAME.value && it.joinToCampaigns?.isEmpty() == true}
            ?: emptyList()

        promotions.addAll(promotionDto.map { it.toPromotionModel() })
        // allPromotions gets both sources, while promotions keeps only the filtered V2 DTOs.
        // Loading ends here, before the game lookups below finish, so the list can show while game
        // data is still missing.
        putData(currentData.copy(allPromotions = promotions, promotions = promotionDto), isLoading = false)
        updateFreeSpinGames(promotions)
    }

    /**
     * Runs the three lookups in sequence and writes all their results in one update; the catalog
     * loaded here feeds only the ticket lookup, while the two spin lookups load it themselves.
     */
    private suspend fun updateFreeSpinGames(promotionModels: List<PromotionModel>) {
        val allGames = getAllGamesUseCase.invoke() ?: listOf()
        val freeSpins = fetchFreeSpinGames(promotionModels)
        val timedSpins = fetchTimedFreeSpinGames(promotionModels)
        val freeTickets = fetchFreeTicketsGames(allGames, promotionModels)
        putData(
            currentData.copy(
                freeSpinGames = freeSpins,
                freeTickets = freeTickets,
                timedFreeSpinGames = timedSpins
            )
        )
    }

    private suspend fun fetchFreeSpinGames(promotions: List<PromotionModel>): List<GameItemDto> {
        return withContext(Dispatchers.IO) {
            val allGames = getAllGamesUseCase.invoke()
            // Walks promotion, info, free spin and game, keeping only ids found in the catalog. A
            // missing level contributes an empty list, a game named by two promotions appears
            // twice, and a null gameId is compared as an empty string.
            promotions.flatMap { promotion ->
                promotion.promotions?.flatMap { info ->
                    info.freeSpin?.flatMap { spin ->
                        spin.games?.flatMap { game ->
                            allGames?.find { it.gameId == (game.gameId ?: "") }?.let { listOf(it) }
                                ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()
            }
        }
    }

    private suspend fun fetchTimedFreeSpinGames(
        promotionModels: List<PromotionModel>
    ): List<GameItemDto> {
        return withContext(Dispatchers.IO) {
            val allGames = getAllGamesUseCase.invoke()
            // Same walk as fetchFreeSpinGames, but over the timedFreeSpin entries.
            promotionModels.flatMap { promotion ->
                promotion.promotions?.flatMap { info ->
                    info.timedFreeSpin?.flatMap { spin ->
                        spin.games?.flatMap { game ->
                            allGames?.find { it.gameId == (game.gameId ?: "") }
                                ?.let { listOf(it) } ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()
            }
        }
    }

    private suspend fun fetchFreeTicketsGames(
        allGames: List<GameItemDto>,
        promotionModels: List<PromotionModel>
    ): List<GameItemDto> {
        return withContext(Dispatchers.IO) {
            // Uses the catalog passed in instead of loading one, and takes the first catalog match
            // for each ticket game.
            promotionModels.flatMap { promotion ->
                promotion.promotions?.flatMap { info ->
                    info.freeTickets?.flatMap { freeTicketInfo ->
                        freeTicketInfo.games?.flatMap { info ->
                            allGames.firstOrNull { it.gameId == info.gameId }?.let { listOf(it) }
                                ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()
            }
        }
    }

    private fun updateSelectedPromotion(selectedPromotion: PromotionModel) {
        putData(currentData.copy(selectedPromotion = selectedPromotion))
    }

    fun updateBottomSheetContentStep(bottomSheetContentStep: AvailableOffersBottomSheetContentStep) {
        putData(
            currentData.copy(
                bottomSheetContentStep = bottomSheetContentStep
            )
        )
    }

    fun onClaimButtonClick(promotion: PromotionModel) {
        updateSelectedPromotion(promotion)
        // A claimable promotion moves the sheet forward; otherwise the sheet is closed and the
        // user is sent to the deposit page for that campaign.
        when (promotion.isClaimable) {
            true -> handleBottomSheetScreenStep()
            false -> {
                setBottomSheetState(false)
                navigateTo(
                    AppScreen.DepositPageWrapperPage(
                        promotion.campaignId
                    )
                )
            }
        }
    }

    fun onPromotionDetailsClick(promotion: PromotionModel) {
        updateSelectedPromotion(promotion)
        // Picks the first step from the multipleRewards flag in state before opening the sheet,
        // because opening does not reset the step.
        when (currentData.multipleRewards) {
            true -> updateBottomSheetContentStep(AvailableOffersBottomSheetContentStep.ALTERNATIVE_SELECT_PRIZE)
            false -> updateBottomSheetContentStep(AvailableOffersBottomSheetContentStep.CLAIM)
        }
        setBottomSheetState(true)
    }

    /**
     * Moves the sheet one step forward from the current step, reading conditionsMatched and
     * multipleRewards from state as they stand on entry.
     */
    private fun handleBottomSheetScreenStep() {
        val conditionsMatched = currentData.conditionsMatched
        val multipleRewards = currentData.multipleRewards
        val updatedStep = when (currentData.bottomSheetContentStep) {
            AvailableOffersBottomSheetContentStep.CLAIM -> {
                // Unmet conditions take precedence over prize choice. With the conditions met and
                // a single reward, the claim goes out at once with prize index 0 and the step is
                // left unchanged.
                when {
                    !conditionsMatched -> {
                        setBottomSheetState(true)
                        AvailableOffersBottomSheetContentStep.CONDITIONS
                    }

                    multipleRewards -> {
                        setBottomSheetState(true)
                        AvailableOffersBottomSheetContentStep.ALTERNATIVE_SELECT_PRIZE
                    }

                    else -> {
                        onClaimRequest(false)
                        return
                    }
                }
            }

            // CONDITIONS and ALTERNATIVE_CONFIRM_SELECTION are end steps in this flow, so the
            // sheet stays as it is.
            AvailableOffersBottomSheetContentStep.CONDITIONS -> return
            // After a prize is picked, the flow goes to confirmation only if the conditions are
            // met; otherwise it goes to the conditions list.
            AvailableOffersBottomSheetContentStep.ALTERNATIVE_SELECT_PRIZE -> {
                setBottomSheetState(true)
                if (conditionsMatched)
                    AvailableOffersBottomSheetContentStep.ALTERNATIVE_CONFIRM_SELECTION
                else AvailableOffersBottomSheetContentStep.CONDITIONS
            }

            AvailableOffersBottomSheetContentStep.ALTERNATIVE_CONFIRM_SELECTION -> return
        }
        updateBottomSheetContentStep(updatedStep)
    }

    fun onTermsClick() {
        navigateTo(
            AppScreen.OffersTermsAndConditionsPage
        )
    }

    fun onConditionArrowClick(claimCondition: ClaimConditionType) {
        when (claimCondition) {
            ClaimConditionType.PhoneVerified -> navigateTo(AppScreen.VerifyScreen.Phone)
            ClaimConditionType.EmailVerified -> navigateTo(AppScreen.VerifyScreen.Email)
            ClaimConditionType.KYCDone -> navigateTo(
                AppScreen.AccountValidationPage()
            )
            // Condition types not listed here have no screen, and the click is ignored.
            ClaimConditionType.DepositCount -> navigateTo(AppScreen.DepositPageWrapperPage())
            else -> {}
        }
    }

    fun onUpdateSelectedPrize(prize: PrizeModel) {
        putData(
            currentData.copy(
                selectedPrize = prize
            )
        )
        // Advancing right after storing the prize means that choosing a prize on
        // ALTERNATIVE_SELECT_PRIZE moves on to confirmation or conditions.
        handleBottomSheetScreenStep()
    }

    fun onUpdateSelectedTab(tab: AvailableOffersTabItems) {
        putData(currentData.copy(selectedTab = tab))
    }

    fun onClaimRequest(withPrize: Boolean = true) {
        val claimedPrize = currentData.selectedPrize
        val claimedPromotion = currentData.selectedPromotion
        // isExpired is kept current by the timer, and a null value is not treated as expired. The
        // check runs before any loading state or request.
        if (claimedPromotion?.isExpired == true) {
            setBottomSheetState(false)
            performUIAction(
                UIAction.ShowSnackBarRes(
                    title = R.string.expired_promotion,
                    statusTypes = StatusTypes.ERROR
                )
            )
            return
        }
        viewModelScope.launch {
            putData(isLoading = true)
            // Without a prize, the campaign comes from the selected promotion with prize index 0;
            // with one, both campaign and index come from selectedPrize.
            val result = if (!withPrize) {
                promotionsUseCase.claimPromotion(
                    ClaimPromotionDTO(
                        campaignId = claimedPromotion?.campaignId,
                        prizeIndex = 0
                    )
                )
            } else {
                promotionsUseCase.claimPromotion(
                    ClaimPromotionDTO(
                        campaignId = claimedPrize?.campaignId,
                        prizeIndex = claimedPrize?.prizeIndex
                    )
                )
            }
            // The sheet closes whatever the result, before the message is shown.
            setBottomSheetState(false)
            when (result) {
                is SWResult.Success -> {
                    if (result.data.success) {
                        // The success message depends on the selected prize's type, with TextPrize
                        // getting its own wording.
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = if (claimedPrize?.prizeType == PrizeType.TextPrize)
                                    R.string.bonusClaimed else R.string.bonusAddedInYourAccount,
                                statusTypes = StatusTypes.SUCCESS
                            )
                        )
                        // Drops every entry with the claimed campaign id, so a campaign listed by
                        // both sources disappears completely.
                        val updatedList = currentData.allPromotions.filter {
                            it.campaignId != (if (withPrize) claimedPrize?.campaignId else claimedPromotion?.campaignId)
                        }
                        putData(
                            currentData.copy(
                                allPromotions = updatedList,
                            )
                        )
                    } else {
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = R.string.somethingWentWrong,
                                statusTypes = StatusTypes.ERROR
                            )
                        )
                    }
                }

                is SWResult.Failure -> {
                    // A Failure is reported as a connection problem; any other result gets the
                    // generic error.
                    performUIAction(
                        UIAction.ShowSnackBarRes(
                            title = R.string.noInternetMessage,
                            statusTypes = StatusTypes.ERROR
                        )
                    )
                }

                else -> {
                    performUIAction(
                        UIAction.ShowSnackBarRes(
                            title = R.string.somethingWentWrong,
                            statusTypes = StatusTypes.ERROR
                        )
                    )
                }
            }
            // Reached after every branch, since no branch returns early inside the coroutine.
            putData(isLoading = false)
        }
    }

    /**
     * Filters currentData at call time, using the tab argument rather than selectedTab. AVAILABLE
     * shows promotions not yet claimable and CLAIMABLE shows the rest, so those two tabs split ALL
     * between them.
     */
    fun getFilteredPromotions(selectedTab: AvailableOffersTabItems): List<PromotionModel> {
        return when (selectedTab) {
            AvailableOffersTabItems.ALL -> currentData.allPromotions
            AvailableOffersTabItems.AVAILABLE -> currentData.allPromotions.filterNot { it.isClaimable }
            AvailableOffersTabItems.CLAIMABLE -> currentData.allPromotions
                .filter { promotion -> promotion.isClaimable }
        }
    }
}
