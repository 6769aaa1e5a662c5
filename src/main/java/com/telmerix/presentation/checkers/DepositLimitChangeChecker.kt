/*
 * Fails only when the profile reports depositLimitChangePending as true; a missing profile or a
 * false flag passes. The checker is blocking by the interface default, so on failure it shows its
 * dialog and navigation stops.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker

/** A deposit-limit change waiting for the player's answer is shown before the screen opens. */
class DepositLimitChangeChecker(private val getProfileAccountUseCase: GetProfileAccountUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = getProfileAccountUseCase()?.depositLimitChangePending != true

    override suspend fun dialogFor(result: Boolean?) = DialogDictionary.DEPOSIT_LIMIT_CHANGE_PLACEHOLDER
}
