/*
 * Only a profile whose termsAccepted is false fails; a missing profile passes. The checker is
 * blocking by default, so a failure pushes the terms dialog and stops navigation there.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker

/** A signed-in player must have accepted the current terms; otherwise the terms dialog. */
class TermsConditionsChecker(private val getProfileAccountUseCase: GetProfileAccountUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean = getProfileAccountUseCase()?.termsAccepted ?: true

    override suspend fun dialogFor(result: Boolean?) = DialogDictionary.ACCEPT_TERMS_CONDITIONS()
}
