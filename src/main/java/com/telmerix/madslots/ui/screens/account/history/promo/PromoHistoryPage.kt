package com.telmerix.madslots.ui.screens.account.history.promo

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

/** The promotions history page: common questions about bonuses. */
@Composable
fun PromoHistoryPage() {
    PlainPage(title = R.string.yourBonuses) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.howMuchLeftOfBonus), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.howMuchLeftOfBonusAnswer), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.howToClaimBonus), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.howToClaimBonusAnswer), style = fonts.body2)
        }
    }
}
