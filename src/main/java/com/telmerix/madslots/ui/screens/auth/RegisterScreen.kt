/*
 * Draws a static page under the create-account title: the promo and sign-in texts in body2 and a
 * footer in caption. After an 8 dp gap comes a link to AppScreen.LoginScreenPage in the button
 * font. No form is shown here, so the link is the page's only action.
 */
package com.telmerix.madslots.ui.screens.auth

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

/** The registration page: its texts, with a link to log in instead. */
@Composable
fun RegisterScreen() {
    PlainPage(title = R.string.createAccount) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.accountRegistrationPromoText, fonts.body2)
            PageText(R.string.signInQuickAndEasy, fonts.body2)
            // The footer uses caption so it reads as small print under the two body texts.
            PageText(R.string.registerFooter, fonts.caption)
            Spacer(Modifier.height(8.dp))
            PageLink(R.string.login, AppScreen.LoginScreenPage, fonts.button)
        }
    }
}
