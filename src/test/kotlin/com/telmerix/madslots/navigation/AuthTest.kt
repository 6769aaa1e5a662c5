/*
 * Tests signing in through the login form and signing out through the log-out dialog. Results are
 * read from AuthInterface's authState, taken from Koin. Each test then presses back on the lobby
 * to prove that the screen it left is no longer on the back stack.
 */
package com.telmerix.madslots.navigation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.SEED_PASSWORD
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.await
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.waitForHome
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private fun text(id: Int) = compose.activity.getString(id)
    private fun status() = koin<AuthInterface>().authState.value.authStatus
    /**
     * Text fields are taken in on-screen order; the tests use 0 for the username and 1 for the
     * password.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]
    /**
     * Matching the login text together with a click action targets the button and skips other
     * nodes that show the same word.
     */
    private fun clickSignIn() = compose.onNode(hasText(text(R.string.login)) and hasClickAction()).performClick()

    @Test
    fun signInRefusesAnEmptyFieldAndAWrongPasswordThenSignsIn() {
        compose.waitForHome()
        open(AppScreen.LoginScreenPage)
        compose.waitForText(text(R.string.username))
        field(0).performTextInput(SEED_PLAYER)
        // The password is still empty, so the form asks for the field instead of contacting the
        // server.
        clickSignIn()
        compose.waitForText(text(R.string.thisFieldMustBeCompleted))

        field(1).performTextInput("wrong")
        clickSignIn()
        compose.waitForText("The username or password is incorrect")
        // The refused password leaves the player signed out.
        assertEquals(AuthStatus.LoggedOut, status())

        // The field is cleared first because performTextInput adds to the text already there.
        field(1).performTextClearance()
        field(1).performTextInput(SEED_PASSWORD)
        clickSignIn()
        compose.await { status() == AuthStatus.LoggedIn }
        // the lobby opens with the sign-in form no longer below it
        compose.waitForText(text(R.string.casino))
        // Back is the real check here: if the form were still stacked below the lobby, pressing
        // back would show the username field again.
        compose.onNodeWithText(text(R.string.back)).performClick()
        compose.onNodeWithText(text(R.string.casino)).assertExists()
        compose.onNodeWithText(text(R.string.username)).assertDoesNotExist()
    }

    @Test
    fun theLogOutDialogSignsOut() {
        compose.waitForHome()
        signIn()
        open(AppScreen.HomeScreen.Account)
        compose.waitForText(text(R.string.profileInformation))
        // The dialog is pushed straight onto the queue, not opened from the account screen's
        // controls.
        koin<SAMessageQueue>().pushDialog(DialogDictionary.LOG_OUT)
        compose.waitForText(text(R.string.logoutMessage))
        // Continue confirms the log-out; the test then waits for the status to change.
        compose.onNodeWithText(text(R.string.continueText)).performClick()
        compose.await { status() == AuthStatus.LoggedOut }
        // the lobby opens with the signed-out player's account no longer below it
        compose.waitForText(text(R.string.casino))
        compose.onNodeWithText(text(R.string.back)).performClick()
        compose.onNodeWithText(text(R.string.casino)).assertExists()
        compose.onNodeWithText(text(R.string.profileInformation)).assertDoesNotExist()
    }
}
