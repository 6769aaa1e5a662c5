package com.telmerix.madslots.ui.screens.account.settings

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

/** The change-password page: the password rules, with a link to the forgotten-password page. */
@Composable
fun ChangePasswordPage() {
    val dispatch: ActionDispatch = koinInject()
    PlainPage(title = R.string.changePassword) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.pleaseSetANewPassword), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.textMin8Chars), style = fonts.caption)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whatHappensOnForgetPassword), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whatHappensOnForgetPasswordAnswer), style = fonts.body2)
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = { dispatch.navigateTo(AppScreen.ForgotPasswordPage) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                GenericText(text = stringResource(R.string.forgotPassword), style = fonts.button)
            }
        }
    }
}
