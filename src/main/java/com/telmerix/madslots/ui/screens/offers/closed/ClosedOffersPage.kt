/*
 * Shows a fixed closed-offers page: paragraphs about bonuses and where promotions appear, then a
 * link to the available offers. It holds no state and reads only string resources and the look
 * pack's fonts.
 */
package com.telmerix.madslots.ui.screens.offers.closed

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

/** The closed-offers page: where offers are found, with a link to the available ones. */
@Composable
fun ClosedOffersPage() {
    PlainPage(title = R.string.closedOffers) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.emptyOffers, fonts.body2)
            PageText(R.string.forMoreInformationAboutBonus, fonts.body2)
            PageText(R.string.whereToFindPromotions, fonts.subtitle1)
            PageText(R.string.whereToFindPromotionsAnswer, fonts.body2)
            Spacer(Modifier.height(8.dp))
            // PageLink leads to the AvailableOffersPage screen; the spacer above keeps the link
            // apart from the last paragraph.
            PageLink(R.string.availableOffers, AppScreen.AvailableOffersPage, fonts.button)
        }
    }
}
