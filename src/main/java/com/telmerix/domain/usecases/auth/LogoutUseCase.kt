/*
 * Signs the player out through AuthInterface.logout and returns whatever that call returns.
 */
package com.telmerix.domain.usecases.auth

import com.telmerix.domain.repository.AuthInterface

class LogoutUseCase(
    private val authRepository: AuthInterface,
) {
    suspend operator fun invoke() = authRepository.logout()
}
