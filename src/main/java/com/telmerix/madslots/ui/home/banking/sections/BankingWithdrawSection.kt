/*
 * Shows fixed withdrawal text inside a PlainPage: the conditions, then two question-and-answer
 * pairs, with fonts from the ConfigWrapper font pack.
 */
package com.telmerix.madslots.ui.home.banking.sections

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The withdraw section: the withdrawal conditions and common questions about them. */
@Composable
fun BankingWithdrawSection() {
    PlainPage(title = R.string.withdraw) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            // Each question is a subtitle1 heading followed by its body2 answer; the call order is
            // the screen order.
            PageText(R.string.withdraw_condition, fonts.body2)
            PageText(R.string.whatIsTheMinimumWithdraw, fonts.subtitle1)
            PageText(R.string.whatIsTheMinimumWithdrawAnswer, fonts.body2)
            PageText(R.string.whereIsWithdrawalPaid, fonts.subtitle1)
            PageText(R.string.whereIsWithdrawalPaidAnswer, fonts.body2)
        }
    }
}
