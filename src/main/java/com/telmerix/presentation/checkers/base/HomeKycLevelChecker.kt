/*
 * Delegates blocking and dialogFor to the wrapped KycLevelChecker and replaces only isValid. A
 * LoggedOut status returns true without reading the profile; any other status returns the KYC
 * result, null included.
 */
package com.telmerix.presentation.checkers.base

import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.presentation.checkers.KycLevelChecker
import kotlinx.coroutines.flow.first

/** The KYC check for the lobby: signed-out players pass, signed-in ones get the KYC check. */
class HomeKycLevelChecker(
    private val authStatusUseCase: AuthStatusUseCase,
    private val kycLevelChecker: KycLevelChecker,
) : StatusChecker by kycLevelChecker {
    override suspend fun isValid(): Boolean? =
        if (authStatusUseCase().first().authStatus == AuthStatus.LoggedOut) true else kycLevelChecker.isValid()
}
