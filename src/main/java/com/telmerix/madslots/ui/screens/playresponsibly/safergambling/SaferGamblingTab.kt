/*
 * Shows the safer gambling tab as a fixed sequence of texts under the saferGambling title: two
 * body paragraphs, then for each of two topics a subtitle followed by its description. Every style
 * comes from the font pack that ConfigWrapper supplies.
 */
package com.telmerix.madslots.ui.screens.playresponsibly.safergambling

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The safer gambling tab: the safer gambling, GAMSTOP and underage gambling texts. */
@Composable
fun SaferGamblingTab() {
    PlainPage(title = R.string.saferGambling) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.saferGamblingIsTheNewWayToGamble, fonts.body2)
            PageText(R.string.gamblingCanBeAddictive, fonts.body2)
            // The subtitle1 texts act as headings, and each is followed by its body2 description.
            PageText(R.string.gamstop, fonts.subtitle1)
            PageText(R.string.whatIsGamstopDescription, fonts.body2)
            PageText(R.string.underageGambling, fonts.subtitle1)
            PageText(R.string.underageGamblingDescription, fonts.body2)
            // A caption line ends the page.
            PageText(R.string.forMoreInformationAboutSaferGambling, fonts.caption)
        }
    }
}
