package com.telmerix.madslots.ui.screens.offers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

/** The offers terms page: the terms that apply to every bonus. */
@Composable
fun OffersTermsAndConditionsPage() {
    PlainPage(title = R.string.promotionalTermsAndConditions) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.offersTermsContent), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            listOf(
                R.string.offersTermsAbuseOfBonuses,
                R.string.offersTermsMoreThanOneAccount,
                R.string.offersTermsDuplicateAccount,
                R.string.offersTermsFraudulentActivity,
                R.string.offersTermsThirdPartySoftware,
                R.string.offersTermsWitholdWithdrawals,
                R.string.offersTermsRefuseBonuses,
            ).forEach { text ->
                GenericText(text = stringResource(text), style = fonts.body2)
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
