/*
 * Checks that a fresh launch, with its own StandIn server, first shows the app name on the splash.
 */
package com.telmerix.madslots

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun startsOnTheAnimatedSplash() {
        // Stopping the Compose clock keeps the splash animation from moving on before the text is
        // looked up.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(compose.activity.getString(R.string.app_name)).assertExists()
    }
}
