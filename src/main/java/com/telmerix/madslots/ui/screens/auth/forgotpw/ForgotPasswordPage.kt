/*
 * Draws a static page under the reset-password title: the e-mail instruction, then a question in
 * subtitle1 with its answer in body2. No e-mail field is shown and no request is made.
 */
package com.telmerix.madslots.ui.screens.auth.forgotpw

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The forgotten-password page: how a reset works and what to do without access. */
@Composable
fun ForgotPasswordPage() {
    PlainPage(title = R.string.resetPassword) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.pleaseEnterYourEmailSoWeCan, fonts.body2)
            PageText(R.string.cantAccessAccount, fonts.subtitle1)
            PageText(R.string.cantAccessAccountAnswer, fonts.body2)
        }
    }
}
