/*
 * Shows the safer gambling step of registration as four texts under the saferGambling title. Each
 * text takes its style from the font pack that ConfigWrapper hands to its content.
 */
package com.telmerix.madslots.ui.screens.playresponsibly.safergambling

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The safer gambling step of registration: the tools and what deposit limits do. */
@Composable
fun RegisterSaferGambling() {
    PlainPage(title = R.string.saferGambling) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.saferGamblingToolsDescription, fonts.body2)
            // subtitle1 marks the deposit limits heading between the body2 paragraphs, and a
            // caption closes the page.
            PageText(R.string.first_deposit_limits, fonts.subtitle1)
            PageText(R.string.depositLimitDescription, fonts.body2)
            PageText(R.string.takeTimeToThinkCampaign, fonts.caption)
        }
    }
}
