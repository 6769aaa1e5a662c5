package com.telmerix.madslots.ui.screens.account.help.contactus

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageLink
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.screens.AppScreen

/** The contact page: how to reach support, with a link to the support page. */
@Composable
fun ContactUsPage() {
    PlainPage(title = R.string.contactUs) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.wereHereToHelp, fonts.h6)
            PageText(R.string.supportTwentyFourHoursADay, fonts.body2)
            PageText(R.string.youCanAlsoContactUs, fonts.body2)
            PageText(R.string.supportEmail, fonts.body2)
            PageText(R.string.allCommunicationsAreRecordedForTraining, fonts.caption)
            Spacer(Modifier.height(8.dp))
            PageLink(R.string.contactSupport, AppScreen.SupportPage(), fonts.button)
        }
    }
}
