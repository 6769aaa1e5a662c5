/*
 * Compose tests on MainActivity against the StandIn server. They read the lobby, promotions and
 * search screens as ordered lists of semantics texts. The first test starts as a guest, signs in
 * mid-test, and follows a slide button and a promotion into the deposit flow. The second opens the
 * provider and search pages directly with open().
 */
package com.telmerix.madslots.content

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.visibleTexts
import com.telmerix.madslots.waitForText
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
class LobbyTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Drops everything before the first occurrence of first, so assertions ignore what lies above
     * the checked part. With no match, the list is empty.
     */
    private fun textsFrom(first: String) = compose.visibleTexts().dropWhile { it != first }

    @Test
    fun lobbyShowsTheCmsWidgetsForThePlayerAndASlideAndAPromotionOpenTheirPages() {
        // No one has signed in yet, so the list below is what a guest sees.
        compose.waitForText("Welcome spins await")
        assertEquals(
            listOf(
                "Welcome spins await", "18+. Terms apply.", "See promotions", "Slots", "Live tables",
                "Top slots", "Star Gems Deluxe", "Fruit Frenzy", "Gold Rush Reels",
                "Game of the day", "Gold Rush Reels", "Live RTP", "Live winners", "Welcome spins",
                "20 free spins with your first deposit.", "New players only. 18+. Terms apply.", "Details",
                "Providers", "North Play", "Red Peak", "Live Studio",
            ),
            textsFrom("Welcome spins await"),
        )
        signIn()
        // Waits for a text missing from the guest list above, which shows that the lobby has
        // reloaded for the player.
        compose.waitForText("Tonight's pick: Star Gems Deluxe")
        // The web-view links need sign-in, and only signed-in players see them
        assertTrue("Read the guide" in compose.visibleTexts())

        compose.onNodeWithText("See promotions").performClick()
        compose.waitForText("Weekend reload")
        // The filter keeps the three titles in screen order, so this checks their order, not what
        // lies between them.
        assertEquals(listOf("Welcome spins", "Weekend reload", "First steps"), compose.visibleTexts().filter { it == "Welcome spins" || it == "Weekend reload" || it == "First steps" })

        // A card's button opens the promotion's page, whose button follows its link
        compose.onAllNodesWithText("Details")[0].performClick()
        compose.waitForText("Spins expire after 7 days.")
        val page = listOf("Welcome spins", "Deposit at least 10 pounds and get 20 free spins on Star Gems Deluxe.", "Deposit now", "Spins expire after 7 days.")
        assertEquals(page, textsFrom("Welcome spins"))
        // The promotion's button leads to the method choice of the deposit screen.
        compose.onNodeWithText("Deposit now").performClick()
        compose.waitForText("Select a payment method")
    }

    @Test
    fun searchShowsTheRequestedGamesThenTheGamesNamedLikeTheTypedText() {
        open(AppScreen.ProviderGamesPage("Live Studio", "livestudio"))
        compose.waitForText("Classic Blackjack")
        // The provider page lists that provider's games after its name.
        assertEquals(listOf("Live Studio", "Live Roulette", "Classic Blackjack"), textsFrom("Live Studio"))

        open(AppScreen.SearchPage)
        compose.waitForText("Picked for you")
        // Only published providers; "Live Studio" is a draft
        assertEquals(listOf("Providers", "North Play", "Red Peak", "Picked for you", "Star Gems Deluxe", "Gold Rush Reels"), textsFrom("Providers"))

        // The field is found by its placeholder. The query is typed in capitals and still finds
        // Fruit Frenzy, so the search ignores case.
        compose.onNodeWithText("Search games").performTextInput("FRUIT")
        compose.waitForText("Fruit Frenzy")
        // textsFrom starts at the typed text, and drop(2) skips it and the text after it, leaving
        // only the results.
        assertEquals(listOf("Fruit Frenzy"), textsFrom("FRUIT").drop(2))
        compose.onNodeWithText("FRUIT").performTextReplacement("nothing like it")
        // A query that matches no game name shows No results.
        compose.waitForText("No results")
    }
}
