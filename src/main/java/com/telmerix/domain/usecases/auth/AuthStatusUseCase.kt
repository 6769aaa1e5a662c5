/*
 * Exposes the repository's AuthState StateFlow, so a collector gets the current state at once and
 * then every change.
 */
package com.telmerix.domain.usecases.auth

import com.telmerix.domain.models.auth.AuthState
import com.telmerix.domain.repository.AuthInterface
import kotlinx.coroutines.flow.StateFlow

class AuthStatusUseCase(
    private val authRepository: AuthInterface,
) {
    operator fun invoke(): StateFlow<AuthState> = authRepository.authState
}
