/*
 * Passes when phoneVerified is true or when no profile is available. Only an explicit false fails,
 * and then the phone verification screen opens instead of a dialog.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.presentation.checkers.base.StatusChecker
import com.telmerix.presentation.screens.AppScreen

/** A signed-in player's phone must be verified; otherwise the phone verification screen. */
class PhoneVerificationChecker(private val getProfileAccountUseCase: GetProfileAccountUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = getProfileAccountUseCase()?.phoneVerified ?: true

    override fun screenFor(result: Boolean?) = AppScreen.VerifyScreen.Phone
}
