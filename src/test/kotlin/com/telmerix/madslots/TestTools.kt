/*
 * Shared helpers for the Robolectric tests. They read the texts on screen, wait on conditions
 * while driving the paused main looper, reach the app's Koin objects to sign in and navigate, and
 * save screenshots. The file also holds the StandIn rule that gives each test its own StubServer.
 * Both wait helpers throw IllegalStateException, through check, once their timeout has passed.
 */
package com.telmerix.madslots

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import com.telmerix.domain.usecases.auth.LoginUseCase
import com.telmerix.madslots.ui.destinations.HomeScreenDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.rules.ExternalResource
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Texts currently in the Compose semantics tree, in layout order. */
fun ComposeTestRule.visibleTexts(): List<String> {
    val out = mutableListOf<String>()
    // Walks depth-first, taking a node's own texts before its children's. One node may add several
    // Text entries plus its EditableText.
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        n.children.forEach(::walk)
    }
    // a dialog's window is a second root
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return out
}

/**
 * Waits in real time (for the stand-in's answers) until the condition holds, letting the main
 * looper run in between and moving its clock along (waitUntil alone does neither).
 */
fun ComposeTestRule.await(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    // The condition is checked after each idle, and at least once even with a timeout of 0. Each
    // further round adds 20 ms of real time and 20 ms of looper clock.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Condition not met within $timeoutMillis ms" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Runs the paused main looper in real time (for the stand-in's answers) until the condition holds. */
fun until(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    // Unlike await, this never waits for Compose to go idle. idle() runs only the tasks already
    // due, without moving the looper clock.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Condition not met within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits until a node with the text is on screen. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    await { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Waits until the splash has handed over to the lobby. */
fun ComposeTestRule.waitForHome() = await { koin<AppNavigator>().requestedScreen(HomeScreenDestination.route) != null }

/** A Koin-bound object of the running app. */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Signs in through the app's own use case (default: the seed player). */
fun signIn(username: String = SEED_PLAYER, password: String = SEED_PASSWORD) = runBlocking {
    // Blocks the calling thread until the use case returns, then hands back its result.
    koin<LoginUseCase>()(username, password)
}

/** Opens an AppScreen the way the view models do. */
fun open(screen: AppScreen) = koin<ActionDispatch>().navigateTo(screen)

/**
 * Tests also look up this player's state on the StubServer under this name.
 */
const val SEED_PLAYER = "player@example.com"
const val SEED_PASSWORD = "Secret123"

/** Draws the activity's window into a PNG. */
fun Activity.writeScreenshot(file: File): File {
    val v = window.decorView
    // Bitmap.createBitmap rejects a zero width or height, so the window must already be laid out.
    val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    v.draw(Canvas(bmp))
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if compress
    // throws.
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * The default path is relative, so it resolves against the working directory of the test JVM.
 */
fun screenshotDir(): File = File(System.getProperty("madslots.screenshotDir") ?: "target/screenshots")

/** A fresh stand-in server for each test, with the app pointed at it; chain it outside the compose rule. */
class StandIn : ExternalResource() {
    // Set in before(). Reading it before that throws UninitializedPropertyAccessException.
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().also { it.start() }
        // The property is process-wide, and each test's before() overwrites it with that test's
        // server.
        System.setProperty("madslots.baseUrl", server.baseUrl)
    }

    override fun after() = server.shutdown()
}
