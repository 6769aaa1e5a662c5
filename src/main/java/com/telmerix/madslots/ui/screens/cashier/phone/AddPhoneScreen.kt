/*
 * Draws a static page under the add-phone title with two body2 texts. The SMS text is the same
 * resource VerifyScreen shows for a phone before a code is sent.
 */
package com.telmerix.madslots.ui.screens.cashier.phone

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The add-phone page: why a phone number is needed and how it is verified. */
@Composable
fun AddPhoneScreen() {
    PlainPage(title = R.string.addPhoneNumber) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.addPhoneDisclaimer, fonts.body2)
            PageText(R.string.verificationRequiredViaSms, fonts.body2)
        }
    }
}
