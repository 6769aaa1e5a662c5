/*
 * Draws a static page under the app-name title: three terms lines centered in body2, in list
 * order, then after an 8 dp gap a link to AppScreen.RegisterScreenPage in the button font. Nothing
 * is stored or loaded.
 */
package com.telmerix.madslots.ui.screens.ftu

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

/** The first-time-user page: its terms lines, with a link to registration. */
@Composable
fun FTUVideoPage() {
    PlainPage(title = R.string.app_name) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            listOf(
                R.string.ftu_tc_1,
                R.string.ftu_tc_2,
                R.string.ftu_tc_3,
            ).forEach { PageText(it, fonts.body2, centered = true) }
            Spacer(Modifier.height(8.dp))
            // The link leads to registration, whose page in turn links to login.
            PageLink(R.string.register, AppScreen.RegisterScreenPage, fonts.button)
        }
    }
}
