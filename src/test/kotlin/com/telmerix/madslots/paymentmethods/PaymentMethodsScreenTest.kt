/*
 * Runs MainActivity's payment-methods screen through Compose against StandIn's server. It covers
 * adding an account by sort code and account number, and the web-view flow driven by calls on the
 * page's JavaScript bridge. Each test begins with openAddSection, which waits until the single
 * seed account shows as default, so no older list can overwrite later updates. The web-view test
 * finds the WebView by walking the view tree. It uses Robolectric shadows to read the WebView's
 * loaded URL and registered bridge and to see which activities were started.
 */
package com.telmerix.madslots.paymentmethods

import com.telmerix.madslots.await
import com.telmerix.madslots.waitForHome
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.quariLor.TrustlyJavascriptInterface
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.screens.AppScreen
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentMethodsScreenTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * The seed player's bankAccounts array on the server; size and indexes reflect its current
     * state.
     */
    private val accounts get() = standIn.server.state.player(SEED_PLAYER).list("bankAccounts")

    /**
     * onNodeWithText fails at once when the node is missing, so the text is awaited before the
     * click.
     */
    private fun click(text: String) {
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun openAddSection() {
        compose.waitForHome()
        signIn()
        open(AppScreen.PaymentMethodsScreen)
        compose.waitForText("**345678")
        // the single account's promotion to default and its reload have landed, so no older list arrives later
        compose.waitForText(compose.activity.getString(R.string.defaultAccount))
        click(compose.activity.getString(R.string.addNewBankAccount))
    }

    /**
     * Depth-first search from the decor view returning the first WebView, or null when none is
     * attached, which the tests use to tell that the page has closed.
     */
    private fun webView(v: View = compose.activity.window.decorView): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun addsAnAccountBySortCodeAndAccountNumber() {
        openAddSection()
        compose.onNodeWithText(compose.activity.getString(R.string.sortCode)).performTextInput("12-34-56")
        compose.onNodeWithText(compose.activity.getString(R.string.accountNumber)).performTextInput("98765432")
        click(compose.activity.getString(R.string.saveBankAccount))
        compose.waitForText("**765432")
        // The seed account plus the new one.
        assertEquals(2, accounts.size())
    }

    @Test
    fun trustlySuccessClosesTheWebViewAndReloadsAndAnErrorShowsItsMessage() {
        openAddSection()
        click("Instant bank transfer")
        compose.await { webView() != null }
        val web = shadowOf(webView())
        val bridge = web.getJavascriptInterface(TrustlyJavascriptInterface.NAME) as TrustlyJavascriptInterface
        // The session page is served by StandIn's server; its URL is reused below to call its
        // /complete path.
        assertTrue(web.lastLoadedUrl.startsWith(standIn.server.baseUrl + "trustly/session/"))
        // The page's bank-app button: the app is not installed, so the browser opens
        bridge.handleTrustlyEvent("redirect", null, "intent://bank.example/a#Intent;scheme=https;package=com.example.bankapp;end")
        assertEquals("https://bank.example/a", shadowOf(compose.activity).nextStartedActivity.dataString)
        // Its Confirm button: the stand-in stores the account, then the page reports success
        OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl + "/complete").build()).execute().close()
        bridge.handleTrustlyEvent("success", null, null)
        // The reload must show the new account's masked number, read from the server's second
        // entry.
        compose.waitForText(accounts[1].asJsonObject["creditCardNum"].asString)
        assertEquals(null, webView())
        // A declined bank sign-in: the page closes with the page's message
        click("Instant bank transfer")
        compose.await { webView() != null }
        (shadowOf(webView()).getJavascriptInterface(TrustlyJavascriptInterface.NAME) as TrustlyJavascriptInterface).handleTrustlyEvent("error", "The bank declined the sign-in", null)
        compose.waitForText("The bank declined the sign-in")
        assertEquals(null, webView())
    }
}
