/*
 * Drives MainActivity through Compose to check two deposit paths: a bonus deposit that ends on a
 * payment page, and a banking tab that is blocked by a dialog. Each test acts on the screen and
 * then waits on shared app state from Koin: the AppNavigator's requested screens, the
 * SAMessageQueue's dialogs, and the deposits the standIn server recorded for the player. Opening a
 * screen in a test is always preceded by a wait until the splash has requested its first screen.
 */
package com.telmerix.madslots.deposit

import com.telmerix.madslots.await
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.ui.destinations.BankingDepositSectionDestination
import com.telmerix.madslots.ui.destinations.WebViewPageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepositScreenTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit runs standIn's setup before the compose rule launches the activity, and its teardown
     * after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Polls the condition through compose.await until it holds, so asynchronous navigation and
     * network work can finish before the test asserts.
     */
    private fun settle(condition: () -> Boolean) = compose.await(condition = condition)

    @Test
    fun depositsWithABonusAndOpensThePaymentPage() {
        signIn()
        // The splash opens the lobby first.
        settle { koin<AppNavigator>().requestedScreens.value.isNotEmpty() }
        // Waiting above keeps this request from being issued before the splash has sent the app to
        // the lobby.
        open(AppScreen.DepositPageWrapperPage(methodId = "bank_transfer"))
        compose.waitForText("Welcome bonus")
        compose.onNodeWithText("Welcome bonus").performClick()
        // The bonus raises the amount to its minimum of 20; the included fee of 1.50 is paid on top.
        compose.waitForText("35x")
        compose.onNodeWithText("£21.50").assertExists()
        // Combining the text matcher with hasClickAction picks the button rather than any other
        // "Deposit" text; the button is scrolled into view before it is clicked.
        compose.onNode(hasText("Deposit") and hasClickAction()).performScrollTo().performClick()
        // A request for the web view page is what marks the deposit as submitted.
        settle { koin<AppNavigator>().requestedScreen(WebViewPageDestination.route) != null }
        // single() fails unless exactly one deposit was recorded, so this line also checks that
        // the click sent only one.
        val deposit = standIn.server.state.player(SEED_PLAYER).list("deposits").single().asJsonObject
        // Comparing both fields as one list reports them together. The stored amount is 20.0, not
        // the 21.50 shown, so the fee is not part of it.
        assertEquals(listOf("welcome", 20.0), listOf(deposit["campaignId"].asString, deposit["amount"].asDouble))
        // The expected URL joins baseUrl and "cashier/pay/" with no separator, so it depends on
        // baseUrl ending in a slash.
        assertEquals(
            AppScreen.WebViewPage("${standIn.server.baseUrl}cashier/pay/${deposit["id"].asString}"),
            koin<AppNavigator>().requestedScreen(WebViewPageDestination.route),
        )
    }

    @Test
    fun theBankingDepositTabRunsTheDepositChecks() {
        signIn("new@example.com")
        settle { koin<AppNavigator>().requestedScreens.value.isNotEmpty() }
        open(AppScreen.BankingPage)
        compose.waitForText(compose.activity.getString(R.string.withdraw))
        compose.onNodeWithText(compose.activity.getString(R.string.deposit)).performClick()
        // The queue must hold exactly this one dialog; any extra dialog fails the check.
        settle { koin<SAMessageQueue>().dialogs.value == listOf(DialogDictionary.COMPLETE_REGISTER) }
        // The deposit section was never requested while the dialog blocked it.
        assertNull(koin<AppNavigator>().requestedScreen(BankingDepositSectionDestination.route))
    }
}
