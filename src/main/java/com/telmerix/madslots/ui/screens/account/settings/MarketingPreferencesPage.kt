package com.telmerix.madslots.ui.screens.account.settings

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

/** The marketing preferences page: what opting in and out of promotions means. */
@Composable
fun MarketingPreferencesPage() {
    PlainPage(title = R.string.marketingPreferences) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.wantFreeBonusesAndPromos), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.declareWantToReceivePromos), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.youWillNoLongerReceivePromos), style = fonts.caption)
        }
    }
}
