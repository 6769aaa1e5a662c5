/*
 * Checks navigation through MainActivity: back handling, the gate on screens that need a signed-in
 * player, and app links dispatched through ActionDispatch. Outcomes are read from AppNavigator
 * requests, from texts on screen, and from the URL last loaded by a WebView found in the
 * activity's view tree.
 */
package com.telmerix.madslots.navigation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.await
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.madslots.ui.destinations.LoginScreenDestination
import com.telmerix.madslots.ui.destinations.ProfilePageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.madslots.waitForHome
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun aDestinationOpensAndBackReturns() {
        compose.waitForHome()
        open(AppScreen.LicenseScreenPage)
        compose.waitForText(text(R.string.license))
        compose.onNodeWithText(text(R.string.back)).performClick()
        // Waiting until no node shows the license text proves back left the page.
        compose.await { compose.onAllNodesWithText(text(R.string.license)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun backOnTheLobbyKeepsTheLobbyReachable() {
        compose.waitForHome()
        // Back on the lobby comes first, so the rest of the test shows the app still navigates and
        // returns to the lobby.
        compose.onNodeWithText(text(R.string.back)).performClick()
        open(AppScreen.LicenseScreenPage)
        compose.waitForText(text(R.string.license))
        compose.onNodeWithText(text(R.string.back)).performClick()
        compose.waitForText(text(R.string.casino))
    }

    @Test
    fun anAuthenticatedScreenIsGatedSignedOutAndOpensSignedIn() {
        compose.waitForHome()
        val navigator = koin<AppNavigator>()
        open(AppScreen.ProfilePage)
        // Signed out, the gate shows its notice and never requests the profile page.
        compose.waitForText(text(R.string.youAreNotLoggedIn))
        assertNull(navigator.requestedScreen(ProfilePageDestination.route))

        signIn()
        open(AppScreen.ProfilePage)
        compose.await { navigator.requestedScreen(ProfilePageDestination.route) == AppScreen.ProfilePage }
    }

    @Test
    fun appLinksOpenAPageAWebPageAndAGame() {
        compose.waitForHome()
        val navigator = koin<AppNavigator>()
        val dispatch = koin<ActionDispatch>()
        // This runs before signIn because signed-in players are sent to the lobby instead of the
        // sign-in page.
        dispatch.performUIAction(UIAction.AppLinkAction(AppLink(AppLinkAction.APP_PAGE, "loginPage")))
        compose.await { navigator.requestedScreen(LoginScreenDestination.route) == AppScreen.LoginScreenPage }

        signIn()
        val page = standIn.server.baseUrl + "games/gold-rush/play"
        dispatch.performUIAction(UIAction.AppLinkAction(AppLink(AppLinkAction.WEB_VIEW, page)))
        // A web-view link loads its target URL unchanged.
        compose.await { loadedUrl() == page }

        dispatch.performUIAction(UIAction.AppLinkAction(AppLink(AppLinkAction.GAME, "fruit-frenzy")))
        // The game id becomes a play URL under the server's base URL.
        compose.await { loadedUrl() == standIn.server.baseUrl + "games/fruit-frenzy/play" }
        // The game was opened as a direct launch with both flags false.
        assertEquals(
            AppScreen.GamePage("fruit-frenzy", false, false, GameLaunchPlace.DIRECT_LAUNCH),
            navigator.requestedScreens.value.values.last(),
        )
    }

    /**
     * Returns the URL last loaded by the first WebView in the window, or null when there is none.
     */
    private fun loadedUrl(): String? {
        var url: String? = null
        // onActivity runs the block on the main thread and returns when it has finished, so url is
        // set before it is returned.
        compose.activityRule.scenario.onActivity { activity ->
            fun find(v: android.view.View): WebView? = v as? WebView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // A depth-first search through view groups finds the first WebView; Robolectric's
            // shadow records the last URL it loaded.
            url = find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        return url
    }
}
