/*
 * Drives MainActivity's phone and email verification screens for a new, unverified player on
 * StandIn's server. sendCode signs that player in, asks for a code and reads the code the server
 * stored for that channel under verificationCodes. Tests can then type the real code or a
 * different one. Results are checked by on-screen text and by the profile fetched through
 * GetProfileAccountUseCase, which shows whether the server marked the channel verified.
 */
package com.telmerix.madslots.verify

import com.telmerix.madslots.await
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.telmerix.commonui.R as CommonR
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.SEED_PASSWORD
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.presentation.modules.verify.VerifyViewModel
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.date.ValidationStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerifyTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Formats resources through the running activity, so expected texts match the app's strings
     * and arguments.
     */
    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    /**
     * Polls until at least one node matches; unlike onNode it waits instead of failing while the
     * node is not there yet.
     */
    private fun await(node: SemanticsMatcher) = compose.await { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }

    private fun await(text: String) = await(hasText(text))

    private fun click(id: Int) = compose.onNodeWithText(text(id)).performClick()

    /** The unverified player on the screen, after asking for a code; returns the code "sent". */
    private fun sendCode(screen: AppScreen, type: String, prompt: String): String {
        signIn(NEW_PLAYER, SEED_PASSWORD)
        open(screen)
        // The send button must be shown and enabled before it is clicked.
        await(hasText(text(R.string.sendCode)) and isEnabled())
        click(R.string.sendCode)
        await(prompt)
        return standIn.server.state.player(NEW_PLAYER)["verificationCodes"]!!.asJsonObject[type].asString
    }

    private fun profile() = runBlocking { koin<GetProfileAccountUseCase>()() }!!

    @Test
    fun aConfirmedCodeVerifiesThePhone() {
        val code = sendCode(AppScreen.VerifyScreen.Phone, "phone", text(R.string.enterTheVerificationCodeReceivedViaSmsAt, "+447700900456"))
        compose.onNode(hasSetTextAction()).performTextInput(code)
        click(R.string.verify)
        await(text(CommonR.string.congratulationsYourAccountHasBeenVerified))
        assertTrue(profile().phoneVerified)
    }

    @Test
    fun anEmptyCodeIsNotSentAndAWrongOneIsRefused() {
        val code = sendCode(AppScreen.VerifyScreen.Email, "email", text(R.string.enterTheVerificationCodeReceivedViaEmailAt, NEW_PLAYER))
        // No code has been typed yet, so verifyAccount runs with an empty code: it must set
        // INVALID without starting to load.
        koin<VerifyViewModel>().run {
            verifyAccount()
            assertFalse("an empty code is sent", stateData.value.isLoading)
            assertEquals(ValidationStatus.INVALID, currentData.codeStatus)
        }
        // The typed code always differs from the sent one: 111111, or 222222 when the sent code is
        // 111111.
        compose.onNode(hasSetTextAction()).performTextInput(if (code == "111111") "222222" else "111111")
        click(R.string.verify)
        await(text(R.string.incorrectCode))
        assertFalse(profile().emailVerified)
        // A refused code leaves the email code stored on the server.
        assertTrue(standIn.server.state.player(NEW_PLAYER)["verificationCodes"]!!.asJsonObject.has("email"))
    }

    private companion object {
        /**
         * Serves as the sign-in name, the server's player key and the address shown in the email
         * prompt.
         */
        const val NEW_PLAYER = "new@example.com"
    }
}
