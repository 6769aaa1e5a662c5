/*
 * Keeps the instant-win screen state in step with three streams collected from construction:
 * gift-box spin templates, instant-win prize responses and auth status. UI calls send prize
 * requests, refresh spins, clear the prize and push dialogs. Each resume starts a bounded loop
 * that refreshes spins every few seconds until the spin count changes or time runs out, and
 * onDispose cancels it.
 */
package com.telmerix.presentation.modules.offers

import androidx.lifecycle.viewModelScope
import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.models.smartico.SAWGameType
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.domain.usecases.promotions.PromotionsUseCase
import com.telmerix.domain.usecases.smartico.GetInstantWinPrizeRequestUseCase
import com.telmerix.domain.usecases.smartico.GetInstantWinPrizeResponseUseCase
import com.telmerix.domain.usecases.smartico.GetSawSpinsResponseUseCase
import com.telmerix.domain.usecases.smartico.SmarticoRefreshUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.viewstate.GenericViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class InstantWinsViewModel(
    private val getSawSpinsResponseUseCase: GetSawSpinsResponseUseCase,
    private val getInstantWinPrizeRequestUseCase: GetInstantWinPrizeRequestUseCase,
    private val getInstantWinPrizeResponseUseCase: GetInstantWinPrizeResponseUseCase,
    private val smarticoRefreshUseCase: SmarticoRefreshUseCase,
    val promotionsUseCase: PromotionsUseCase,
    private val authStatusUseCase: AuthStatusUseCase,
    navRemote: ActionDispatch
) : GenericViewModel<InstantWinsState>(navRemote), KoinComponent {

    init {
        viewModelScope.launch {
            Timber.tag(TAG).d("init VM")
            getSawSpinsResponseUseCase.invoke().collectLatest {
                Timber.tag(TAG).d("getSawSpinsResponseUseCase collectLatest $it")
                // Only GiftBox templates are kept, and a null response or null templates list
                // gives an empty list.
                val giftBoxTemplates = it?.templates?.filter { it.gameTypeId == SAWGameType.GiftBox.value } ?: listOf()
                putData(currentData.copy(giftBoxTemplates = giftBoxTemplates))
                // With no templates the count falls back to 0, so the claim check below runs
                // whenever there is nothing to spin.
                val spinCount = giftBoxTemplates.firstOrNull()?.spinCount ?: 0
                if (spinCount < 1) {
                    Timber.tag(TAG).d("promotionsUseCase.getClaimPromotions()")
                    // claimAvailable is true only for a non-null, non-empty list. When spins
                    // remain, the previous value is left unchanged.
                    putData(currentData.copy(claimAvailable = promotionsUseCase.getClaimPromotions().isNullOrEmpty().not()))
                }
            }
        }
        viewModelScope.launch {
            getInstantWinPrizeResponseUseCase.invoke().collectLatest {
                Timber.tag(TAG).d("getInstantWinPrizeResponseUseCase collectLatest $it")
                // The prize is looked up by sawPrizeId among prizes already in state. A null
                // response or no match sets prize to null.
                putData(
                    currentData.copy(
                        prize = currentData.prizes.firstOrNull { prize ->
                            prize.sawPrizeId == it?.sawPrizeId
                        }
                    )
                )
            }
        }
        viewModelScope.launch {
            authStatusUseCase.invoke().collect {
                Timber.tag(TAG).d("authStatusUseCase $it")
                // Logging out replaces the whole state with defaults, dropping templates, prize
                // and claim flag.
                if (it.authStatus == AuthStatus.LoggedOut) {
                    putData(getDefaultData())
                }
            }
        }
    }

    fun showPrizeDialog() {
        Timber.tag(TAG).d("showPrizeDialog")
        saMessageQueue.pushDialog(DialogDictionary.INSTANT_WIN_DIALOG)
    }

    fun showInstantWinsInfoDialog() {
        Timber.tag(TAG).d("showInstantWinsInfoDialog")
        saMessageQueue.pushDialog(DialogDictionary.INSTANT_WIN_INFO_DIALOG)
    }

    fun getInstantWinPrizeRequest() {
        viewModelScope.launch {
            Timber.tag(TAG).d("getInstantWinPrizeRequest")
            // Uses the first gift-box template, and passes a null id when none are loaded.
            getInstantWinPrizeRequestUseCase.invoke(currentData.giftBoxTemplates.firstOrNull()?.templateId)
        }
    }

    fun refreshSpins() {
        viewModelScope.launch {
            Timber.tag(TAG).d("refreshSpins")
            // Runs in its own viewModelScope coroutine, so callers such as the polling loop do not
            // wait for it.
            smarticoRefreshUseCase.invoke()
        }
    }

    override fun getDefaultData(): InstantWinsState = InstantWinsState()

    /**
     * Resolved lazily from Koin on first access, which happens only in the dialog methods.
     */
    private val saMessageQueue: SAMessageQueue by inject()

    fun closeDialog() {
        putData(currentData.copy(prize = null))
    }

    private var job: Job? = null

    // Keeps refreshing spins until the spin count changes or the total time has passed.
    private fun startRefreshSpinsTimer() {
        // Cancelling the previous loop first keeps repeated resumes from stacking loops.
        job?.cancel()
        job = viewModelScope.launch {
            val initialSpinCount = currentData.spinCount
            var elapsedTime = 0
            // elapsedTime counts planned seconds, not measured time. It takes 0, 3, ..., 30, so at
            // most 11 refreshes run about 3 seconds apart. The loop also ends once spinCount in
            // state differs from the value captured at start.
            while (elapsedTime <= TOTAL_TIME_SECONDS && initialSpinCount == currentData.spinCount) {
                refreshSpins()
                delay(DELAY_MILLIS)
                elapsedTime += INTERVAL_SECONDS
            }
        }
    }

    fun onDispose() {
        // Starting a loop cancels the one before, so only one is running.
        job?.cancel()
        job = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts polling against the spin count current at that moment.
        startRefreshSpinsTimer()
    }

    companion object {
        private const val TAG = "InstantWinsViewModel"
        private const val TOTAL_TIME_SECONDS = 30
        private const val INTERVAL_SECONDS = 3
        private const val DELAY_MILLIS = 3000L
    }
}
