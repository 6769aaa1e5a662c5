/*
 * Shows two fixed question-and-answer pairs about bonuses inside a PlainPage, with each question
 * in subtitle1 and each answer in body2.
 */
package com.telmerix.madslots.ui.screens.account.history.promo

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The promotions history page: common questions about bonuses. */
@Composable
fun PromoHistoryPage() {
    PlainPage(title = R.string.yourBonuses) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.howMuchLeftOfBonus, fonts.subtitle1)
            PageText(R.string.howMuchLeftOfBonusAnswer, fonts.body2)
            PageText(R.string.howToClaimBonus, fonts.subtitle1)
            PageText(R.string.howToClaimBonusAnswer, fonts.body2)
        }
    }
}
