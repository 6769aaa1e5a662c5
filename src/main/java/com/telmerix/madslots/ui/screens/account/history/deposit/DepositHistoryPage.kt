/*
 * Shows fixed deposit help text inside a PlainPage: a note on picking a transaction period, then
 * two question-and-answer pairs.
 */
package com.telmerix.madslots.ui.screens.account.history.deposit

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The deposit history page: common questions about deposits. */
@Composable
fun DepositHistoryPage() {
    PlainPage(title = R.string.depositHistory) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.selectTheTransactionPeriod, fonts.body2)
            // Each question is a subtitle1 heading followed by its body2 answer.
            PageText(R.string.howQuicklyWillDepositCredit, fonts.subtitle1)
            PageText(R.string.howQuicklyWillDepositCreditAnswer, fonts.body2)
            PageText(R.string.depositNotCredited, fonts.subtitle1)
            PageText(R.string.depositNotCreditedAnswer, fonts.body2)
        }
    }
}
