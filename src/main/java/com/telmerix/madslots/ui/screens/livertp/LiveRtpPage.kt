/*
 * Draws a static page under the live-RTP title: two body2 texts on what live RTP is and how often
 * it updates, then a caption reminder. No figures are loaded here.
 */
package com.telmerix.madslots.ui.screens.livertp

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The live RTP page: what live RTP is and how often it updates. */
@Composable
fun LiveRtpPage() {
    PlainPage(title = R.string.live_rtp) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.live_rtp_explained, fonts.body2)
            PageText(R.string.live_rtp_update_interval, fonts.body2)
            PageText(R.string.live_rtp_remember, fonts.caption)
        }
    }
}
