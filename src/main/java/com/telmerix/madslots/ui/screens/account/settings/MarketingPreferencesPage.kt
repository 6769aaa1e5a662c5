/*
 * Draws a static page under the marketing-preferences title: a subtitle1 line, its body2
 * explanation, then a caption note. No choice is stored here.
 */
package com.telmerix.madslots.ui.screens.account.settings

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The marketing preferences page: what opting in and out of promotions means. */
@Composable
fun MarketingPreferencesPage() {
    PlainPage(title = R.string.marketingPreferences) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.wantFreeBonusesAndPromos, fonts.subtitle1)
            PageText(R.string.declareWantToReceivePromos, fonts.body2)
            // The caption font sets the opt-out line apart from the two lines above it.
            PageText(R.string.youWillNoLongerReceivePromos, fonts.caption)
        }
    }
}
