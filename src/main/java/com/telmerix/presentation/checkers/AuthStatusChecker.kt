/*
 * Lets a screen open only when the first auth status the use case emits is LoggedIn. Any other
 * status fails, and the LOGIN dialog is returned whatever the result.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker
import kotlinx.coroutines.flow.first

/** The screen needs a signed-in player; otherwise the LOGIN dialog. */
class AuthStatusChecker(private val authStatusUseCase: AuthStatusUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = authStatusUseCase().first().authStatus == AuthStatus.LoggedIn

    override suspend fun dialogFor(result: Boolean?) = DialogDictionary.LOGIN
}
