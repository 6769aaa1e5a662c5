/*
 * Turns the profile's KYC status into three results, and dialogFor maps them back. Only null gives
 * DOCS_NOT_SENT, while false, or true if it were ever passed, gives PENDING_DOCUMENTS. dialogFor
 * must therefore receive exactly what isValid returned.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.models.business.KycStatus
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker

/**
 * The player's documents must be approved. null: none sent (or rejected, or the profile could not
 * be read), which asks for documents; false: they are in review.
 */
class KycLevelChecker(private val getProfileAccountUseCase: GetProfileAccountUseCase) : StatusChecker {
    override suspend fun isValid(): Boolean? = when (getProfileAccountUseCase()?.kycStatus) {
        KycStatus.APPROVED -> true
        KycStatus.IN_REVIEW -> false
        else -> null
    }

    override suspend fun dialogFor(result: Boolean?) =
        if (result == null) DialogDictionary.DOCS_NOT_SENT else DialogDictionary.PENDING_DOCUMENTS
}
