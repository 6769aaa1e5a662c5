/*
 * Drives the balance screen through MainActivity against the StandIn server. Once signed in, it
 * opens the account page and taps the balance to open the full view. It then checks the per-game
 * and withdrawal texts, changes the wallet on the server, and waits for the new cash on screen.
 */
package com.telmerix.madslots.balance

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.visibleTexts
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.screens.AppScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BalanceFullViewTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun accountBalanceOpensTheSeedWalletPerGameAndFollowsItsPushes() {
        signIn()
        open(AppScreen.HomeScreen.Account)
        compose.waitForText("£155.50")
        compose.onNodeWithText("£155.50").performClick()
        compose.waitForText("Classic Blackjack")
        compose.waitForText("£55.50")
        // Joining with | and checking substrings means each group's texts must sit next to each
        // other, in that order.
        val texts = compose.visibleTexts().joinToString("|")
        listOf(
            "Star Gems Deluxe|8|Fruit Frenzy|5", "Live Roulette|3", "Gold Rush Reels|1h 30m", "Classic Blackjack|6",
            "Amount|£55.50|Withdrawals|2|Start date|03/12/2025",
        ).forEach { assertTrue("$it in $texts", texts.contains(it)) }

        // The test triggers no reload, so £99.00 has to arrive as a pushed update.
        standIn.server.state.wallets.change(SEED_PLAYER) { it.addProperty("cash", 99.0) }
        compose.waitForText("£99.00")
    }
}
