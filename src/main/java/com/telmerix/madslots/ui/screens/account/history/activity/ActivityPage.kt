/*
 * Shows fixed text about the account history inside a PlainPage, with fonts from the ConfigWrapper
 * font pack; the order of the PageText calls is the order on screen.
 */
package com.telmerix.madslots.ui.screens.account.history.activity

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The activity page: what the history covers and what net deposits mean. */
@Composable
fun ActivityPage() {
    PlainPage(title = R.string.activity) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.yourHistory, fonts.h6)
            PageText(R.string.yourHistoryDescription, fonts.body2)
            PageText(R.string.netDepositsInfo, fonts.body2)
            // The reality check note is set in caption style below the main text.
            PageText(R.string.realityCheckKeepsYouInformed, fonts.caption)
        }
    }
}
