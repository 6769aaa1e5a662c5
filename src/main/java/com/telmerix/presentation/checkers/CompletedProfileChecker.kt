/*
 * Passes when the profile says it is complete, and also when no profile can be read. Only an
 * explicit false pushes COMPLETE_REGISTER, and navigation then continues. The class is open so
 * that a subclass can block instead.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker

/** Reminds a signed-in player with an incomplete profile to complete it, without blocking. */
open class CompletedProfileChecker(private val getProfileAccountUseCase: GetProfileAccountUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = getProfileAccountUseCase()?.profileComplete ?: true

    override val blocking: Boolean get() = false

    override suspend fun dialogFor(result: Boolean?) = DialogDictionary.COMPLETE_REGISTER
}
