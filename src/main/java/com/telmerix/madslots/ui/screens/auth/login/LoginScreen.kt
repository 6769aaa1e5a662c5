/*
 * Keeps the user name, the password and the shown error in composition state, and checks both
 * fields when the button is tapped. It then calls LoginUseCase in a coroutine and, depending on
 * the result, either navigates home through ActionDispatch or stores the failure message. Both
 * collaborators come from Koin by default, so a caller or a test can pass its own.
 */
package com.telmerix.madslots.ui.screens.auth.login

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.helpers.color
import com.telmerix.domain.usecases.auth.LoginUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Sign-in with user name and password; an empty field is not sent, a refusal shows the server's message. */
@Composable
fun LoginScreen(loginUseCase: LoginUseCase = koinInject(), dispatch: ActionDispatch = koinInject()) {
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Null means no message row is drawn; the value is set by the blank check or by a failed
    // login.
    var error by remember { mutableStateOf<String?>(null) }
    // Read during composition because stringResource is composable and cannot be called inside the
    // click lambda.
    val emptyField = stringResource(R.string.thisFieldMustBeCompleted)
    // The scope ends when the screen leaves composition, which cancels a login still in flight.
    val scope = rememberCoroutineScope()
    PlainPage(title = R.string.login) {
        OutlinedTextField(username, { username = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.username)) }, singleLine = true)
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.password)) },
            singleLine = true, visualTransformation = PasswordVisualTransformation(),
        )
        error?.let { Text(it, color = color(R.color.error)) }
        Spacer(Modifier.height(16.dp))
        Button(onClick = {
            if (username.isBlank() || password.isBlank()) {
                error = emptyField
                return@Button
            }
            scope.launch {
                when (val result = loginUseCase(username, password)) {
                    is SWResult.Success -> dispatch.navigateTo(AppScreen.HomeScreen.Default)
                    is SWResult.Failure -> error = result.exception.message
                }
            }
        }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.login)) }
    }
}
