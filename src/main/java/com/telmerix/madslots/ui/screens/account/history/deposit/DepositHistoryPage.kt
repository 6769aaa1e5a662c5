package com.telmerix.madslots.ui.screens.account.history.deposit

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

/** The deposit history page: common questions about deposits. */
@Composable
fun DepositHistoryPage() {
    PlainPage(title = R.string.depositHistory) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.selectTheTransactionPeriod), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.howQuicklyWillDepositCredit), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.howQuicklyWillDepositCreditAnswer), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.depositNotCredited), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.depositNotCreditedAnswer), style = fonts.body2)
        }
    }
}
