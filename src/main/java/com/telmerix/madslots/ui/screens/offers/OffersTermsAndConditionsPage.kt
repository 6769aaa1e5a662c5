/*
 * Shows the promotional terms: an intro paragraph in subtitle style, then one body paragraph per
 * rule in the fixed order of the list. Fonts come from the look pack that ConfigWrapper supplies.
 */
package com.telmerix.madslots.ui.screens.offers

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The offers terms page: the terms that apply to every bonus. */
@Composable
fun OffersTermsAndConditionsPage() {
    PlainPage(title = R.string.promotionalTermsAndConditions) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.offersTermsContent, fonts.subtitle1)
            // Adding a resource here is enough for a rule to appear, always in body style.
            listOf(
                R.string.offersTermsAbuseOfBonuses,
                R.string.offersTermsMoreThanOneAccount,
                R.string.offersTermsDuplicateAccount,
                R.string.offersTermsFraudulentActivity,
                R.string.offersTermsThirdPartySoftware,
                R.string.offersTermsWitholdWithdrawals,
                R.string.offersTermsRefuseBonuses,
            ).forEach { PageText(it, fonts.body2) }
        }
    }
}
