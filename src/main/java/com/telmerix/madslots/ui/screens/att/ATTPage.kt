/*
 * Draws a static page under the analytics title with three messages, one after another, each
 * centered in the body2 font.
 */
package com.telmerix.madslots.ui.screens.att

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The tracking-permission page: why the app asks to track and to notify. */
@Composable
fun ATTPage() {
    PlainPage(title = R.string.analytics) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            // The list order is the order on screen, so another message needs only its resource
            // added here.
            listOf(
                R.string.attPlayMessage,
                R.string.attAnalyticsMessage,
                R.string.attNotificationsMessage,
            ).forEach { PageText(it, fonts.body2, centered = true) }
        }
    }
}
