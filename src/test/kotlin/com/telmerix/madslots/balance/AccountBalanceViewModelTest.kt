/*
 * Tests AccountBalanceViewModel as Koin provides it, using only the StandIn rule and no UI. Each
 * test signs in, then polls currentData through until() until a condition shows that the calls
 * have answered.
 */
package com.telmerix.madslots.balance

import com.telmerix.madslots.until
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.signIn
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.presentation.modules.balance.BalanceState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AccountBalanceViewModelTest {
    @get:Rule
    val standIn = StandIn()

    /** The state once it passes [done]. */
    private fun AccountBalanceViewModel.await(done: (BalanceState) -> Boolean): BalanceState =
        until { done(currentData) }.let { currentData }

    @Test
    fun sumsRewardsPerListedGameAndSkipsUnlistedAndNullGames() {
        signIn()
        // Waits for the withdrawals to arrive before checking the figures.
        val s = koin<AccountBalanceViewModel>().await { it.pendingWithdrawalsAmount > 0 }
        assertEquals(listOf("star-gems" to 8, "fruit-frenzy" to 5), s.freeSpinsFreeGames.map { it.game.gameId to it.quantity })
        assertEquals(listOf("live-roulette" to 3), s.freeSpinsFreeTicket.map { it.game.gameId to it.quantity })
        assertEquals(listOf("gold-rush" to 5400, "fruit-frenzy" to 1800), s.timedFreeSpinsGames.map { it.game.gameId to it.quantity })
        // The expected total, 5400, equals the gold-rush entry alone rather than the 7200 sum of
        // both timed entries.
        assertEquals(5400, s.totalRemainingFreeSpinSeconds)
        assertEquals(listOf("blackjack-classic" to 6), s.timedGamesSpecialTicket.map { it.game.gameId to it.value })
        assertEquals(listOf("c-welcome", "c-weekend"), s.offer.map { it.campaignId })
        // Pending ones are summed; the first date is the earliest pending one, not the older approved one
        assertEquals(Triple(55.5, 2, Date(1764800000000)), Triple(s.pendingWithdrawalsTotal, s.pendingWithdrawalsAmount, s.pendingWithdrawalExpiration))
    }

    @Test
    fun failedOffersAndWithdrawalCallsStillLetTheWalletUpdate() {
        signIn()
        val vm = koin<AccountBalanceViewModel>()
        vm.await { it.pendingWithdrawalsAmount > 0 }
        // The socket stays open, while offers and withdrawals now answer 401
        standIn.server.state.logout(koin<AuthInterface>().token)
        // Changing the wallet on the server pushes the new cash to the app, where the next await
        // picks it up.
        standIn.server.state.wallets.change(SEED_PLAYER) { it.addProperty("cash", 7.0) }
        vm.await { it.wallet?.cash == 7.0 }
        var rounds = 0
        // rounds++ compares the old value, so the condition holds on the 21st poll, after at least
        // 20 sleeps of 20 ms.
        val s = vm.await { rounds++ == 20 } // lets the withdrawals call that follows the wallet land
        // After their 401, the offers are expected to be empty, while the withdrawal figures stay
        // as they were first loaded.
        assertEquals(emptyList<Any>(), s.offer)
        assertEquals(Triple(55.5, 2, Date(1764800000000)), Triple(s.pendingWithdrawalsTotal, s.pendingWithdrawalsAmount, s.pendingWithdrawalExpiration))
    }
}
