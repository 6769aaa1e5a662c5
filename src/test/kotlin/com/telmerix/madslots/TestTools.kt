package com.telmerix.madslots

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import com.telmerix.stubs.StubServer
import org.junit.rules.ExternalResource
import java.io.File

/** Texts currently in the Compose semantics tree, in layout order. */
fun ComposeTestRule.visibleTexts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        n.children.forEach(::walk)
    }
    walk(onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return out
}

/** Draws the activity's window into a PNG. */
fun Activity.writeScreenshot(file: File): File {
    val v = window.decorView
    val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    v.draw(Canvas(bmp))
    file.parentFile?.mkdirs()
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

fun screenshotDir(): File = File(System.getProperty("madslots.screenshotDir") ?: "target/screenshots")

/** A fresh stand-in server for each test, with the app pointed at it; chain it outside the compose rule. */
class StandIn : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().also { it.start() }
        System.setProperty("madslots.baseUrl", server.baseUrl)
    }

    override fun after() = server.shutdown()
}
