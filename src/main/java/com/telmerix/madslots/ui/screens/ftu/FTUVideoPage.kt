package com.telmerix.madslots.ui.screens.ftu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The first-time-user page: its terms lines, with a link to registration. */
@Composable
fun FTUVideoPage() {
    val dispatch: ActionDispatch = koinInject()
    PlainPage(title = R.string.app_name) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            listOf(
                R.string.ftu_tc_1,
                R.string.ftu_tc_2,
                R.string.ftu_tc_3,
            ).forEach { text ->
                GenericText(
                    text = stringResource(text),
                    modifier = Modifier.fillMaxWidth(),
                    style = fonts.body2,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = { dispatch.navigateTo(AppScreen.RegisterScreenPage) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                GenericText(text = stringResource(R.string.register), style = fonts.button)
            }
        }
    }
}
