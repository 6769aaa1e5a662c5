/*
 * Runs the verification flow held by VerifyViewModel. On first composition it opens the type
 * carried by the requested AppScreen.VerifyScreen, then redraws from the collected state. That
 * state selects one of three bodies (verified, code sent, not yet sent) and the send buttons below
 * them. Every button calls the view model, whose stateData updates this screen. Phone or e-mail
 * wording follows the state's type, not the request, and all buttons are disabled while isLoading
 * is true.
 */
package com.telmerix.madslots.ui.screens.auth.verify

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.R as CommonR
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.VerifyScreenDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.modules.verify.VerifyViewModel
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.presentation.screens.VerifyScreenType
import com.telmerix.utils.date.ValidationStatus
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** Phone or e-mail verification by a code (and for the e-mail, a link), for the VerifyScreen opened. */
@Composable
fun VerifyScreen() {
    val vm: VerifyViewModel = koinViewModel()
    // Null when nothing was requested for this route or when the request is another screen type;
    // the open call then falls back to phone.
    val requested = koinInject<AppNavigator>().requestedScreen(VerifyScreenDestination.route) as? AppScreen.VerifyScreen
    val state by vm.stateData.collectAsState()
    val data = state.data
    val isPhone = data.type == CommunicationVerificationType.Phone
    // Keyed on Unit, so open runs once each time the screen enters composition, not on each state
    // change.
    LaunchedEffect(Unit) { vm.open(requested?.type ?: VerifyScreenType.Phone) }
    ConfigWrapper { ac ->
        PlainPage(title = if (isPhone) CommonR.string.verifyPhoneNumber else CommonR.string.verifyEmailAdress) {
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Order matters: verified is checked first, so a verified state hides the code field
            // even when codeSent is also true.
            when {
                data.verified -> GenericText(stringResource(CommonR.string.congratulationsYourAccountHasBeenVerified))
                data.codeSent -> {
                    // The target is shown inside the prompt; a null target puts an empty string in
                    // its place.
                    GenericText(
                        stringResource(
                            if (isPhone) R.string.enterTheVerificationCodeReceivedViaSmsAt
                            else R.string.enterTheVerificationCodeReceivedViaEmailAt,
                            data.target.orEmpty(),
                        )
                    )
                    // Each keystroke goes to updateCode, and the field reads the code back from
                    // state, so the field shows what the view model stored.
                    OutlinedTextField(
                        value = data.code,
                        onValueChange = vm::updateCode,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        isError = data.codeStatus == ValidationStatus.INVALID,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    // An INVALID status with a blank code shows the empty-field error, and with
                    // any other code the incorrect-code error; for example, "12" marked INVALID
                    // shows incorrectCode.
                    if (data.codeStatus == ValidationStatus.INVALID) {
                        GenericText(
                            stringResource(if (data.code.isBlank()) R.string.field_empty_error else R.string.incorrectCode),
                            color = color(R.color.error),
                            style = ac.lookPack.fontPack.caption,
                        )
                    }
                    Button(onClick = vm::verifyAccount, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        Text(stringResource(R.string.verify))
                    }
                }
                else -> GenericText(stringResource(if (isPhone) R.string.verificationRequiredViaSms else R.string.verificationRequiredViaEmail))
            }
            // The send and resend buttons stay until the state says verified; the label switches
            // to resend once a code has been sent.
            if (!data.verified) {
                TextButton(onClick = vm::sendVerificationCode, enabled = !state.isLoading) {
                    Text(stringResource(if (data.codeSent) R.string.resendTheCode else R.string.sendCode))
                }
                // Only the e-mail flow offers a verification link in addition to the code.
                if (!isPhone) {
                    TextButton(onClick = vm::sendVerifyEmailFromLink, enabled = !state.isLoading) {
                        Text(stringResource(R.string.resendEmailVerificationLink))
                    }
                }
            }
        }
    }
}
