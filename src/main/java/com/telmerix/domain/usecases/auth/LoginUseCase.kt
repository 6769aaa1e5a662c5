/*
 * Forwards username and password to AuthInterface.login and returns its SWResult<AuthState>
 * unchanged. Blank or untrimmed credentials reach the repository as given.
 */
package com.telmerix.domain.usecases.auth

import com.telmerix.domain.models.auth.AuthState
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.utils.helpers.SWResult

class LoginUseCase(
    private val authRepository: AuthInterface,
) {
    suspend operator fun invoke(username: String, password: String): SWResult<AuthState> =
        authRepository.login(username, password)
}
