/*
 * Shows a plain, scrolling page with a back button and two centered body texts about the lost
 * connection.
 */
package com.telmerix.madslots.ui

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The page shown without a connection: what went wrong and what to check. */
@Composable
fun DisconnectedPage() {
    PlainPage(title = R.string.lostInternetConnection) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            // Both texts take the body2 font from the font pack that ConfigWrapper supplies.
            PageText(R.string.noInternetMessage, fonts.body2, centered = true)
            PageText(R.string.lostInternetConnectionAnswer, fonts.body2, centered = true)
        }
    }
}
