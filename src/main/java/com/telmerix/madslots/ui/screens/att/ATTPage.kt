package com.telmerix.madslots.ui.screens.att

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

/** The tracking-permission page: why the app asks to track and to notify. */
@Composable
fun ATTPage() {
    PlainPage(title = R.string.analytics) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            listOf(
                R.string.attPlayMessage,
                R.string.attAnalyticsMessage,
                R.string.attNotificationsMessage,
            ).forEach { text ->
                GenericText(
                    text = stringResource(text),
                    modifier = Modifier.fillMaxWidth(),
                    style = fonts.body2,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
