/*
 * Exercises the checks the navigator runs before it opens a screen. Tests change the player's
 * profile or wallet JSON on the standIn server between opens, then expect either a specific dialog
 * in SAMessageQueue or a request on AppNavigator. A refused open pushes a dialog and requests
 * nothing, which is why several tests assert null requests.
 */
package com.telmerix.madslots.navigation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.waitForText
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.await
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.ui.destinations.BankingDepositSectionDestination
import com.telmerix.madslots.ui.destinations.LoginScreenDestination
import com.telmerix.madslots.ui.destinations.VerifyScreenDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.madslots.waitForHome
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import com.google.gson.JsonArray
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The status checkers, as the navigator runs them before a screen opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckersTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Both getters ask Koin on every access instead of keeping one instance.
     */
    private val queue get() = koin<SAMessageQueue>()
    private val navigator get() = koin<AppNavigator>()

    /** Opens the screen and waits until the checkers have pushed the dialog. */
    private fun openAndExpect(screen: AppScreen, dialog: DialogDictionary) {
        // Clears dialogs left by earlier opens. Without this, the queue could hold two entries and
        // never equal the single expected one.
        queue.restore(emptyList())
        open(screen)
        compose.await { queue.dialogs.value == listOf(dialog) }
    }

    @Test
    fun theLobbySendsAnUnverifiedPhoneToVerificationAndAPendingLimitChangeToItsDialog() {
        compose.waitForHome()
        signIn("new@example.com")
        open(AppScreen.HomeScreen.Default)
        // The new player's phone is not verified, so the lobby request becomes the phone
        // verification screen.
        compose.await { navigator.requestedScreen(VerifyScreenDestination.route) == AppScreen.VerifyScreen.Phone }
        // Verified, with a complete profile and the terms accepted, the new player reaches the lobby
        val profile = standIn.server.state.player("new@example.com").profile
        // The server's profile object is changed in place, so the next open reads the new values.
        listOf("phoneVerified", "profileComplete", "termsAccepted").forEach { profile.addProperty(it, true) }
        open(AppScreen.HomeScreen.Default)
        // The lobby's content appearing confirms that no check blocked it this time.
        compose.waitForText("Tonight's pick: Star Gems Deluxe")
        profile.addProperty("depositLimitChangePending", true)
        openAndExpect(AppScreen.HomeScreen.Default, DialogDictionary.DEPOSIT_LIMIT_CHANGE_PLACEHOLDER)
    }

    @Test
    fun depositNeedsACompleteProfileThenApprovedDocuments() {
        compose.waitForHome()
        signIn("new@example.com")
        val profile = standIn.server.state.player("new@example.com").profile
        // Checks run in order: an incomplete profile blocks first, then documents not sent, then
        // documents still in review.
        openAndExpect(AppScreen.DepositPageWrapperPage(), DialogDictionary.COMPLETE_REGISTER)
        profile.addProperty("profileComplete", true)
        openAndExpect(AppScreen.DepositPageWrapperPage(), DialogDictionary.DOCS_NOT_SENT)
        profile.addProperty("kycStatus", "IN_REVIEW")
        openAndExpect(AppScreen.DepositPageWrapperPage(), DialogDictionary.PENDING_DOCUMENTS)
        // None of the refused opens requested the deposit section.
        assertNull(navigator.requestedScreen(BankingDepositSectionDestination.route))
        profile.addProperty("kycStatus", "APPROVED")
        open(AppScreen.DepositPageWrapperPage())
        // Only an approved KYC status lets the deposit section be requested.
        compose.await { navigator.requestedScreen(BankingDepositSectionDestination.route) != null }
    }

    @Test
    fun withdrawalWithNothingToWithdrawSaysWhetherWithdrawalsArePending() {
        compose.waitForHome()
        signIn()
        val player = standIn.server.state.player("player@example.com")
        // Sets the player's cash to 0.0 so there is nothing to withdraw.
        standIn.server.state.wallets.change("player@example.com") { it.addProperty("cash", 0.0) }
        // The seed player's data gives the pending-withdrawals version of the dialog.
        openAndExpect(AppScreen.WithdrawalPage(), DialogDictionary.INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG)
        // Gson's add replaces the existing withdrawals member, so the list is now empty and the
        // plain insufficient-funds dialog follows.
        player.data.add("withdrawals", JsonArray())
        openAndExpect(AppScreen.WithdrawalPage(), DialogDictionary.INSUFFICIENT_FUNDS_DIALOG)
    }

    @Test
    fun signedInPlayersGoToTheLobbyInsteadOfSignIn() {
        compose.waitForHome()
        signIn()
        val profile = compose.activity.getString(R.string.profileInformation)
        open(AppScreen.ProfilePage)
        compose.waitForText(profile)
        open(AppScreen.LoginScreenPage)
        // The profile text disappearing shows the app left the profile page for the lobby.
        compose.await { compose.onAllNodesWithText(profile).fetchSemanticsNodes().isEmpty() }
        // Sign-in was never requested for a player who is already signed in.
        assertNull(navigator.requestedScreen(LoginScreenDestination.route))
    }
}
