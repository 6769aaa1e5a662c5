/*
 * Drives the real MainActivity through Compose UI tests against StandIn's server, covering the
 * offers tabs and the gift-box page. The RuleChain puts StandIn outside the Compose rule, so the
 * server is up before the activity launches and torn down after it closes. Each test waits for
 * idle, signs in and opens a screen by AppScreen. It then clicks nodes by their visible text and
 * checks both the UI and the seed player's server lists.
 */
package com.telmerix.madslots.offers

import com.telmerix.madslots.await
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersScreenTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private fun openSignedIn(screen: AppScreen) {
        // Waiting for idle first lets the activity finish starting before signing in and
        // navigating.
        compose.waitForIdle()
        signIn()
        open(screen)
    }

    /**
     * True when no node shows the text; used inside await so that a vanishing item is polled for
     * instead of checked once.
     */
    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun claimingAnOfferTakesItOffTheList() {
        openSignedIn(AppScreen.Offers.Available)
        compose.waitForText("Cash boost")
        // Several cards have a Claim button; the ancestor filter picks the one inside the Cash
        // boost card.
        compose.onNode(hasText("Claim") and hasAnyAncestor(hasText("Cash boost"))).performClick()
        compose.waitForText("The bonus has been added to your account.")
        compose.await { gone("Cash boost") }
        // The other offers remain listed after the claim.
        compose.onNodeWithText("Pick your prize").assertExists()
        val left = standIn.server.state.player(SEED_PLAYER).list("claimPromotions").map { it.asJsonObject["campaignId"].asString }
        assertTrue("c-choice" in left && "c-cashboost" !in left)
        // The claimed bonus joins the wallet's bonus offers on the Active tab
        open(AppScreen.Offers.Active)
        compose.waitForText("Cash boost")
        compose.onNodeWithText("£10.00").assertExists()
    }

    @Test
    fun anOffersSheetShowsAWholePercentageWithoutDecimals() {
        openSignedIn(AppScreen.Offers.Available)
        compose.waitForText("Flash spins")
        compose.onNodeWithText("Flash spins").performClick()
        // The percentage must read 50%, with no decimal places.
        compose.waitForText("Get a 50% cash bonus up to £100.00")
    }

    @Test
    fun openingAGiftBoxShowsItsPrize() {
        openSignedIn(AppScreen.SmarticoPage())
        compose.waitForText("Gift boxes waiting for you: 3")
        compose.onNodeWithText("Open").performClick()
        compose.waitForText("You won!")
        // Exactly one of the three possible prizes must be shown, whichever one the server picked.
        val prizes = listOf("5 free spins on Star Gems Deluxe", "A 2 pound bonus", "10 free tickets for Gold Rush Reels")
        assertEquals(1, prizes.count { !gone(it) })
        compose.waitForText("Gift boxes waiting for you: 2")
        compose.onNodeWithText("OK").performClick()
        compose.await { gone("You won!") }
        // Dismissing with OK must also leave SAMessageQueue's dialog list empty.
        assertTrue(koin<SAMessageQueue>().dialogs.value.isEmpty())
    }
}
