package com.telmerix.madslots.ui.screens.account.help.contactus

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The contact page: how to reach support, with a link to the support page. */
@Composable
fun ContactUsPage() {
    val dispatch: ActionDispatch = koinInject()
    PlainPage(title = R.string.contactUs) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.wereHereToHelp), style = fonts.h6)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.supportTwentyFourHoursADay), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.youCanAlsoContactUs), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.supportEmail), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.allCommunicationsAreRecordedForTraining), style = fonts.caption)
            Spacer(Modifier.height(16.dp))
            Button(onClick = { dispatch.navigateTo(AppScreen.SupportPage()) }, modifier = Modifier.fillMaxWidth()) {
                GenericText(text = stringResource(R.string.contactSupport), style = fonts.button)
            }
        }
    }
}
