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
import java.io.File

/**
 * Not a test: the README's start command. Starts the stand-in server and the app under Robolectric,
 * prints the texts on screen after each step and writes a screenshot of each.
 *   -Dmadslots.click="Text one,Text two"   clicks those texts one after the other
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
        compose.waitForIdle()
        show("start")
        System.getProperty("madslots.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, label ->
                compose.onNodeWithText(label).performClick()
                compose.waitForIdle()
                show("after-click-${i + 1}")
            }
    }

    private fun show(step: String) {
        println("=== screen ($step): " + compose.visibleTexts().joinToString(" | "))
        compose.activityRule.scenario.onActivity {
            println("=== screenshot: " + it.writeScreenshot(File(screenshotDir(), "run-app-$step.png")).absolutePath)
        }
    }
}
