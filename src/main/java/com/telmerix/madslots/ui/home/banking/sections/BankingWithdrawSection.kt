package com.telmerix.madslots.ui.home.banking.sections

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

/** The withdraw section: the withdrawal conditions and common questions about them. */
@Composable
fun BankingWithdrawSection() {
    PlainPage(title = R.string.withdraw) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.withdraw_condition), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whatIsTheMinimumWithdraw), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whatIsTheMinimumWithdrawAnswer), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whereIsWithdrawalPaid), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whereIsWithdrawalPaidAnswer), style = fonts.body2)
        }
    }
}
