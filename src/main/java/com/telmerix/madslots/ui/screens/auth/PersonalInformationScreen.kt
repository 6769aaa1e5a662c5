/*
 * Draws a static page under the personal-information title: the required-fields text, then a
 * question in subtitle1 followed by its answer in body2.
 */
package com.telmerix.madslots.ui.screens.auth

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The personal information page: how details must be given and changed. */
@Composable
fun PersonalInformationScreen() {
    PlainPage(title = R.string.personalInformation) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.validationIdentityRequiredFields, fonts.body2)
            // The question and answer are a pair: this subtitle1 line heads the body2 line after
            // it.
            PageText(R.string.whatDocumentsToChangePersonalDetails, fonts.subtitle1)
            PageText(R.string.whatDocumentsToChangePersonalDetailsAnswer, fonts.body2)
        }
    }
}
