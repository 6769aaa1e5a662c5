/*
 * Shows a static licence page: a plain page titled with the licence string, whose body shows four
 * string resources in order, each styled from the current font pack.
 */
package com.telmerix.madslots.ui.screens.auth.pages

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The licence page: the licence text and where the terms are. */
@Composable
fun LicensePage() {
    PlainPage(title = R.string.license) {
        // The text styles are read from the config this wrapper passes in.
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.licenseDescription, fonts.body2)
            PageText(R.string.whereAreTerms, fonts.subtitle1)
            PageText(R.string.whereAreTermsAnswer, fonts.body2)
            PageText(R.string.youShouldBeAtLeast18, fonts.caption)
        }
    }
}
