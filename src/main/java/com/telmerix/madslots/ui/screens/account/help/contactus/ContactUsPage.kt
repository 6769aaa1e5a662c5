/*
 * Shows fixed support text inside a PlainPage: a heading, the support hours, other ways to get in
 * touch, the email, and a recording notice, using the ConfigWrapper font pack.
 */
package com.telmerix.madslots.ui.screens.account.help.contactus

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The contact page: how to reach support. */
@Composable
fun ContactUsPage() {
    PlainPage(title = R.string.contactUs) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.wereHereToHelp, fonts.h6)
            PageText(R.string.supportTwentyFourHoursADay, fonts.body2)
            PageText(R.string.youCanAlsoContactUs, fonts.body2)
            PageText(R.string.supportEmail, fonts.body2)
            // The recording notice uses the caption font, so it reads as a footnote.
            PageText(R.string.allCommunicationsAreRecordedForTraining, fonts.caption)
        }
    }
}
