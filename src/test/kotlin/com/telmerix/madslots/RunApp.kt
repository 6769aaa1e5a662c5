package com.telmerix.madslots

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction
import com.telmerix.presentation.applink.getDirection
import java.io.File
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Not a test: the README's start command. Starts the stand-in server and the app under Robolectric,
 * prints the texts on screen after each step and writes a screenshot of each.
 *   -Dmadslots.signIn=true                  signs in as the seed player first (or =username)
 *   -Dmadslots.open=pageId                  then opens the AppScreen with that page id (e.g. accountPage)
 *   -Dmadslots.click="Text one,Text two"   then clicks those texts one after the other
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun run() {
        settle()
        show("start")
        System.getProperty("madslots.signIn")?.takeIf { it.isNotBlank() && it != "false" }?.let {
            println("=== sign in: " + signIn(if (it == "true") SEED_PLAYER else it))
        }
        System.getProperty("madslots.open")?.takeIf { it.isNotBlank() }?.let { pageId ->
            AppLink(AppLinkAction.APP_PAGE, pageId).getDirection()?.let { open(it) } ?: println("=== no page with id $pageId")
            settle()
            show("open-$pageId")
        }
        System.getProperty("madslots.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, label ->
                compose.waitForText(label)
                compose.onNodeWithText(label).performClick()
                settle()
                show("after-click-${i + 1}")
            }
    }

    /** Lets the screen and the stand-in's answers settle. */
    private fun settle() = repeat(30) {
        compose.waitForIdle()
        Thread.sleep(100)
        // the paused main looper's clock moves only when told, so delays on the main thread run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun show(step: String) {
        println("=== screen ($step): " + compose.visibleTexts().joinToString(" | "))
        compose.activityRule.scenario.onActivity {
            println("=== screenshot: " + it.writeScreenshot(File(screenshotDir(), "run-app-$step.png")).absolutePath)
        }
    }
}
