/*
 * Draws a static page under the change-password title: four string resources in order, each with a
 * font from the wrapper's fontPack, then a link to AppScreen.ForgotPasswordPage. Nothing is
 * remembered or loaded, so the page draws the same content every time.
 */
package com.telmerix.madslots.ui.screens.account.settings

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

/** The change-password page: the password rules, with a link to the forgotten-password page. */
@Composable
fun ChangePasswordPage() {
    PlainPage(title = R.string.changePassword) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.pleaseSetANewPassword, fonts.body2)
            PageText(R.string.textMin8Chars, fonts.caption)
            PageText(R.string.whatHappensOnForgetPassword, fonts.subtitle1)
            PageText(R.string.whatHappensOnForgetPasswordAnswer, fonts.body2)
            // The 8 dp gap keeps the link apart from the last answer text, and the link uses the
            // button font rather than a text font.
            Spacer(Modifier.height(8.dp))
            PageLink(R.string.forgotPassword, AppScreen.ForgotPasswordPage, fonts.button)
        }
    }
}
