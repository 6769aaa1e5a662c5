/*
 * Shows fixed help text on changing personal details, then a link to the personal information
 * screen, inside a PlainPage with fonts from the ConfigWrapper font pack.
 */
package com.telmerix.madslots.ui.screens.account.profile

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

/** The profile page: how to change details, with a link to the personal information page. */
@Composable
fun ProfilePage() {
    PlainPage(title = R.string.profileInformation) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.howToChangePersonalDetails, fonts.subtitle1)
            PageText(R.string.howToChangePersonalDetailsAnswer, fonts.body2)
            PageText(R.string.profileContactSupport, fonts.caption)
            // The 8dp spacer separates the help text from the link.
            Spacer(Modifier.height(8.dp))
            // The link opens PersonalInformationScreenPage, which the destination mapping sends to
            // the personal information screen.
            PageLink(R.string.personalInformation, AppScreen.PersonalInformationScreenPage, fonts.button)
        }
    }
}
