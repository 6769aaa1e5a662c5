/*
 * Passes only on a LoggedOut status; LoggedIn or any other status fails. Instead of a dialog, the
 * checker names the default HomeScreen to open, whatever the result.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.presentation.checkers.base.StatusChecker
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.flow.first

/** The screen is for signed-out players; a signed-in one goes to the lobby instead. */
class NotAuthenticatedStatusChecker(private val authStatusUseCase: AuthStatusUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = authStatusUseCase().first().authStatus == AuthStatus.LoggedOut

    override fun screenFor(result: Boolean?) = AppScreen.HomeScreen.Default
}
