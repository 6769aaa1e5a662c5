/*
 * Exercises the offers and instant-win view models directly against StandIn's server state, with
 * no Compose screen. Each test signs in, calls view model methods, and polls with until until the
 * state or the collected events show the outcome. The start method launches a collector on
 * ActionDispatch events before any test body runs. Snackbars and navigations dispatched by the
 * view models therefore land in the events list that snackbars() and the navigation checks read.
 * Tests edit the seed player's JSON lists (expiry times, campaign ids, spin counts) to steer what
 * the next request returns, then check both the view model and what is left on the server.
 */
package com.telmerix.madslots.offers

import com.telmerix.madslots.until
import android.os.Looper.getMainLooper
import com.telmerix.commonui.R
import com.telmerix.domain.models.business.ClaimConditionType
import com.telmerix.domain.usecases.auth.LogoutUseCase
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.signIn
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.modules.offers.AvailableOffersViewModel
import com.telmerix.presentation.modules.offers.InstantWinsState
import com.telmerix.presentation.modules.offers.InstantWinsViewModel
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersBottomSheetContentStep
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersTabItems
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.navigation.ActionDispatch.Event
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The view models' rules against the stand-in, with no screen: the test takes the dispatched events. */
@RunWith(RobolectricTestRunner::class)
class OffersRulesTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Filled by the collector launched in start and never cleared, so a test sees every event
     * dispatched since its collector started; JUnit makes a new instance per test, so lists do not
     * carry over.
     */
    private val events = mutableListOf<Event>()
    /**
     * Unconfined runs the collector on the emitting thread up to its first suspension, so events
     * are appended without pumping a dispatcher; stop cancels it after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() {
        signIn()
        scope.launch { koin<ActionDispatch>().events.collect { events += it } }
    }

    @After
    fun stop() = scope.cancel()


    /**
     * Tests change these objects with addProperty to alter what the server answers on later
     * requests.
     */
    private fun serverOffers() = standIn.server.state.player(SEED_PLAYER).list("claimPromotions").map { it.asJsonObject }

    /**
     * Keeps only snackbar titles (string resource ids) from Action events carrying
     * UIAction.ShowSnackBarRes; navigations and other actions map to null and drop out.
     */
    private fun snackbars() = events.mapNotNull { ((it as? Event.Action)?.action as? UIAction.ShowSnackBarRes)?.title }

    /**
     * Waits until loading has ended and timed free-spin games have arrived, so tab filters and
     * offer lookups run on the full list rather than the empty first state.
     */
    private fun loaded() = koin<AvailableOffersViewModel>().apply {
        getPromotions()
        until { !stateData.value.isLoading && currentData.timedFreeSpinGames.isNotEmpty() }
    }

    /**
     * first throws NoSuchElementException when the id is absent, which turns a missing offer into
     * a test failure.
     */
    private fun AvailableOffersViewModel.offer(id: String) = currentData.allPromotions.first { it.campaignId == id }

    /**
     * A claim counts as ended once the expected snackbar resource has been dispatched and loading
     * has stopped; whatever the outcome, the bottom sheet must be closed by then.
     */
    private fun AvailableOffersViewModel.claimEnded(snackbar: Int) {
        until { snackbar in snackbars() && !stateData.value.isLoading }
        assertFalse(currentData.isBottomSheetOpen)
    }

    @Test
    fun tabsFilterAndTheTimerMarksExpiredOffers() {
        // An expireAt one second in the past makes c-flash expired on the server, while the view
        // model has not marked it yet because its timer is not running.
        val flash = serverOffers().first { it["campaignId"].asString == "c-flash" }
        flash.addProperty("expireAt", System.currentTimeMillis() - 1_000)
        val vm = loaded()
        fun ids(tab: AvailableOffersTabItems) = vm.getFilteredPromotions(tab).map { it.campaignId }
        // Lobby-game offers and offers joined to campaigns are left out
        assertEquals(listOf("c-cashboost", "c-choice", "c-highroller", "c-flash", "c-firstdeposit", "c-weekly"), ids(AvailableOffersTabItems.ALL))
        assertEquals(listOf("c-firstdeposit"), ids(AvailableOffersTabItems.AVAILABLE))
        // CLAIMABLE is ALL minus the single AVAILABLE-tab offer, so the two tabs split ALL between
        // them.
        assertEquals(ids(AvailableOffersTabItems.ALL) - "c-firstdeposit", ids(AvailableOffersTabItems.CLAIMABLE))
        assertEquals(listOf("star-gems", "gold-rush"), vm.currentData.freeSpinGames.map { it.gameId })
        // Before the timer marks it, the server refuses the expired offer
        vm.onClaimButtonClick(vm.offer("c-flash"))
        vm.claimEnded(R.string.somethingWentWrong)

        // The timer ticks on the main looper; idling it for one second lets a tick recompute
        // remaining time and expiry for every offer.
        vm.startExpirationTimer()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A week in milliseconds is 7 × 24 × 3,600,000 = 604,800,000; remaining time must lie in
        // the minute below that, leaving slack for the time spent since loading.
        val week = 7 * 24 * 3_600_000L
        assertTrue(vm.offer("c-cashboost").remainingTimeMillis!! in week - 60_000..week)
        assertEquals(false, vm.offer("c-cashboost").isExpired)
        assertEquals(true, vm.offer("c-flash").isExpired)

        // Once the timer has marked c-flash expired, the claim ends with the expired-offer
        // snackbar instead of the generic error, and the offer stays on the server.
        vm.onClaimButtonClick(vm.offer("c-flash"))
        vm.claimEnded(R.string.expired_promotion)
        assertTrue(serverOffers().any { it["campaignId"].asString == "c-flash" })
    }

    @Test
    fun unmetConditionsStopAtTheConditionsAndTheServerRefusesTheClaim() {
        val vm = loaded()
        // c-highroller has one met and one unmet condition, so the claim button opens the sheet at
        // the conditions step instead of claiming.
        vm.onClaimButtonClick(vm.offer("c-highroller"))
        assertTrue(vm.currentData.isBottomSheetOpen)
        assertEquals(AvailableOffersBottomSheetContentStep.CONDITIONS, vm.currentData.bottomSheetContentStep)
        assertEquals(listOf(true, false), vm.currentData.selectedPromotion!!.conditions.map { it.isMet })
        // The unmet deposit-count condition's arrow navigates to the deposit page with no campaign
        // id.
        vm.onConditionArrowClick(ClaimConditionType.DepositCount)
        until { Event.Navigate(AppScreen.DepositPageWrapperPage()) in events }

        // Sending the claim anyway: the server refuses it, and the offer stays both in the view
        // model and on the server.
        vm.onClaimRequest(false)
        vm.claimEnded(R.string.somethingWentWrong)
        assertTrue(vm.currentData.allPromotions.any { it.campaignId == "c-highroller" })
        assertTrue(serverOffers().any { it["campaignId"].asString == "c-highroller" })
    }

    @Test
    fun anOfferWithSeveralPrizesIsClaimedWithTheChosenPrize() {
        val vm = loaded()
        // Details of a multi-prize offer open at prize selection; choosing the second prize moves
        // to the confirm step, and the claim then sends that prize.
        vm.onPromotionDetailsClick(vm.offer("c-choice"))
        assertEquals(AvailableOffersBottomSheetContentStep.ALTERNATIVE_SELECT_PRIZE, vm.currentData.bottomSheetContentStep)
        vm.onUpdateSelectedPrize(vm.offer("c-choice").prizes[1])
        assertEquals(AvailableOffersBottomSheetContentStep.ALTERNATIVE_CONFIRM_SELECTION, vm.currentData.bottomSheetContentStep)
        vm.onClaimRequest()
        // The chosen prize is a text prize
        vm.claimEnded(R.string.bonusClaimed)
        assertFalse(vm.currentData.allPromotions.any { it.campaignId == "c-choice" })
        assertFalse(serverOffers().any { it["campaignId"].asString == "c-choice" })
        // After a successful claim the sheet step is back at CLAIM for the next offer.
        assertEquals(AvailableOffersBottomSheetContentStep.CLAIM, vm.currentData.bottomSheetContentStep)
    }

    @Test
    fun aFailedClaimKeepsTheOfferAndAnOfferNotYetClaimableOpensTheDeposit() {
        val vm = loaded()
        // Renaming the campaignId on the server leaves the view model holding an id the server no
        // longer has, so the claim fails with the no-internet snackbar and the offer is kept.
        serverOffers().first { it["campaignId"].asString == "c-cashboost" }.addProperty("campaignId", "c-gone")
        vm.onClaimButtonClick(vm.offer("c-cashboost"))
        vm.claimEnded(R.string.noInternetMessage)
        assertTrue(vm.currentData.allPromotions.any { it.campaignId == "c-cashboost" })

        // c-firstdeposit, the only AVAILABLE-tab offer, navigates to the deposit page with its
        // campaign id instead of opening the sheet.
        vm.onClaimButtonClick(vm.offer("c-firstdeposit"))
        until { Event.Navigate(AppScreen.DepositPageWrapperPage("c-firstdeposit")) in events }
        assertFalse(vm.currentData.isBottomSheetOpen)
    }

    @Test
    fun instantWinsRefreshUntilTheSpinsChangeAndSigningOutClearsThem() {
        val vm = koin<InstantWinsViewModel>()
        // The seed player's spin templates; editing templates[0] and templates[1] changes the spin
        // counts the next refresh returns.
        val templates = standIn.server.state.player(SEED_PLAYER).list("sawTemplates").map { it.asJsonObject }
        // Each round resumes the view model, idles the main looper three seconds per poll so its
        // refresh loop can fire, and disposes it once the condition holds, so refreshes stop
        // before the next edit.
        fun refreshUntil(condition: () -> Boolean) {
            vm.onResume()
            until {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
                condition()
            }
            vm.onDispose()
        }
        // The seed data gives three spins; one prize request uses one, leaving two.
        until { vm.currentData.spinCount == 3 }
        vm.getInstantWinPrizeRequest()
        until { vm.currentData.prize != null && vm.currentData.spinCount == 2 }
        // The stand-in pushes nothing by itself: only the refresh loop brings these changes
        templates[0].addProperty("spinCount", 0)
        refreshUntil { vm.currentData.spinCount == 0 && vm.currentData.claimAvailable }
        // Without spins, claim availability is asked again on each new spins answer
        standIn.server.state.player(SEED_PLAYER).list("claimPromotions").removeAll { true }
        templates[1].addProperty("spinCount", 5)
        refreshUntil { !vm.currentData.claimAvailable }

        // Signing out also drops the prize, which no spins update clears
        runBlocking { koin<LogoutUseCase>()() }
        until { vm.currentData == InstantWinsState() }
    }
}
