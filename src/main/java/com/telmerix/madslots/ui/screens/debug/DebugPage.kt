/*
 * Draws a static page under the debug title: the app name in h6, then two body2 lines naming the
 * tools. No tool is run from this page.
 */
package com.telmerix.madslots.ui.screens.debug

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The debug page: the app name and the debug tools it lists. */
@Composable
fun DebugPage() {
    PlainPage(title = R.string.debug) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.app_name, fonts.h6)
            PageText(R.string.sendEventsToTracker, fonts.body2)
            PageText(R.string.debugUploadFile, fonts.body2)
        }
    }
}
