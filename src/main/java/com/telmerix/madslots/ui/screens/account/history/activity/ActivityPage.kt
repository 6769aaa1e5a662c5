package com.telmerix.madslots.ui.screens.account.history.activity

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

/** The activity page: what the history covers and what net deposits mean. */
@Composable
fun ActivityPage() {
    PlainPage(title = R.string.activity) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.yourHistory), style = fonts.h6)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.yourHistoryDescription), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.netDepositsInfo), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.realityCheckKeepsYouInformed), style = fonts.caption)
        }
    }
}
