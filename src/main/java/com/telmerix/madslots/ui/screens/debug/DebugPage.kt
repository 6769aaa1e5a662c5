package com.telmerix.madslots.ui.screens.debug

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

/** The debug page: the app name and the debug tools it lists. */
@Composable
fun DebugPage() {
    PlainPage(title = R.string.debug) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.app_name), style = fonts.h6)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.sendEventsToTracker), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.debugUploadFile), style = fonts.body2)
        }
    }
}
