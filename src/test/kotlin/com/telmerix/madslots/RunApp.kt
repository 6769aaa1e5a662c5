/*
 * Drives the app by hand from system properties. The rule chain starts a StandIn server before
 * MainActivity launches. run() then settles the screen and, in this order, signs in, opens a page,
 * performs the listed click and typing steps, and follows a step file. Every step ends with
 * settle() and show(), which print the texts on screen and save a numbered screenshot, so each
 * printout matches the state after that step.
 */
package com.telmerix.madslots

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
 *   -Dmadslots.click="Text one,Text two"   then clicks those texts one after the other; a step
 *                                          Label=value types value into the field labelled Label
 *   -Dmadslots.steps=/path/file             then takes the steps appended to that file while it runs,
 *                                          one a line, until a line quit (or two minutes without one)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * StandIn is the outer rule, so its server is running and the base URL property is set before
     * the compose rule launches MainActivity. The server shuts down only after the compose rule
     * has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun run() {
        settle()
        show("start")
        // A blank value or "false" skips sign-in. "true" means SEED_PLAYER, and any other value is
        // taken as the username, always with SEED_PASSWORD.
        System.getProperty("madslots.signIn")?.takeIf { it.isNotBlank() && it != "false" }?.let {
            println("=== sign in: " + signIn(if (it == "true") SEED_PLAYER else it))
        }
        // The page id becomes an APP_PAGE AppLink. An id with no direction is only reported, and
        // the screen is still settled and shown.
        System.getProperty("madslots.open")?.takeIf { it.isNotBlank() }?.let { pageId ->
            AppLink(AppLinkAction.APP_PAGE, pageId).getDirection()?.let { open(it) } ?: println("=== no page with id $pageId")
            settle()
            show("open-$pageId")
        }
        // Splitting on commas, then trimming and dropping empty entries, turns "A, ,B," into the
        // two steps A and B.
        System.getProperty("madslots.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach(::step)
        System.getProperty("madslots.steps")?.takeIf { it.isNotBlank() }?.let { follow(File(it)) }
    }

    /**
     * Counts every step, from the property and the file alike, and numbers the after-step
     * screenshots with that count.
     */
    private var steps = 0

    /**
     * Label=value types value into the first text field at or after the text Label (its label or
     * placeholder, or the text above a field without one); any other step clicks that text, the
     * clickable node when the text is on screen more than once.
     */
    private fun step(step: String) {
        // Without an '=' in the step, substringBefore returns the whole step, so a click step
        // waits on its full text.
        val label = step.substringBefore('=')
        compose.waitForText(label)
        if (step.contains('=')) {
            // One query for label nodes and editable nodes keeps both in a single list in tree
            // order. The search for a field can therefore start at the label's index, and a field
            // whose own label matches counts at that same index.
            val nodes = compose.onAllNodes(hasText(label) or hasSetTextAction())
            val found = nodes.fetchSemanticsNodes()
            val first = found.indexOfFirst { hasText(label).matches(it) }
            // If no editable node sits at or after the label, first() throws
            // NoSuchElementException and the run stops.
            val field = (first until found.size).first { hasSetTextAction().matches(found[it]) }
            nodes[field].performTextReplacement(step.substringAfter('='))
        } else if (compose.onAllNodesWithText(label).fetchSemanticsNodes().size > 1) {
            // onNodeWithText fails when more than one node matches, so a repeated text goes
            // through the clickable filter and the first such node is clicked.
            compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()
        } else {
            compose.onNodeWithText(label).performClick()
        }
        settle()
        show("after-step-${++steps}")
    }

    /** Takes the steps appended to the file, one a line, until a line quit or two minutes without a new line. */
    private fun follow(file: File) {
        // Only lines ended by a newline count. "a\nb" splits to [a, b] and dropLast leaves [a], so
        // a half-written b waits for its newline.
        fun lines() = if (file.exists()) file.readText().split('\n').dropLast(1) else emptyList()
        println("=== append steps to $file, one a line; a line quit ends")
        // Lines already in the file when this starts are skipped, so only lines appended
        // afterwards are taken.
        var done = lines().size
        var since = System.currentTimeMillis()
        // since is reset after each line taken, so the 120 000 ms limit counts from the last line,
        // not from the start.
        while (System.currentTimeMillis() - since < 120_000) {
            val line = lines().getOrNull(done)?.trim()
            if (line == null) {
                Thread.sleep(200)
                continue
            }
            done++
            if (line == "quit") return
            if (line.isNotEmpty()) step(line)
            since = System.currentTimeMillis()
        }
    }

    /** Lets the screen and the stand-in's answers settle. */
    private fun settle() = repeat(30) {
        // Each of the 30 rounds waits for Compose to go idle, sleeps 100 ms of real time for
        // server replies, and moves the looper clock 100 ms. That is about three seconds of each
        // in all.
        compose.waitForIdle()
        Thread.sleep(100)
        // the paused main looper's clock moves only when told, so delays on the main thread run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Both the printed line and the file name run-app-<step>.png carry the same step label, so a
     * printout can be matched to its image in screenshotDir().
     */
    private fun show(step: String) {
        println("=== screen ($step): " + compose.visibleTexts().joinToString(" | "))
        compose.activityRule.scenario.onActivity {
            println("=== screenshot: " + it.writeScreenshot(File(screenshotDir(), "run-app-$step.png")).absolutePath)
        }
    }
}
