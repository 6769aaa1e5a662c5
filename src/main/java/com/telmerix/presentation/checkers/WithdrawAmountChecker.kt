/*
 * Passes only for a balance above zero; a missing profile counts as 0.0 and fails. dialogFor reads
 * the withdrawal history once, and only after a failure, to pick the dialog.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.models.business.TransactionStatus
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.domain.usecases.history.WithdrawalHistoryUseCase
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.checkers.base.StatusChecker

/** There must be money to withdraw; the dialog says whether withdrawals are already pending. */
class WithdrawAmountChecker(
    private val getProfileAccountUseCase: GetProfileAccountUseCase,
    private val withdrawalHistoryUseCase: WithdrawalHistoryUseCase,
) : StatusChecker {
    override suspend fun isValid(): Boolean = (getProfileAccountUseCase()?.balance ?: 0.0) > 0.0

    override suspend fun dialogFor(result: Boolean?): DialogDictionary {
        // A missing history or list means no pending withdrawal, since null == true is false. A
        // single PENDING entry is enough to pick the pending variant.
        val pending = withdrawalHistoryUseCase.getWithdrawalOneTime()?.withdrawalDtos
            ?.any { it.status == TransactionStatus.PENDING } == true
        return if (pending) DialogDictionary.INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG
        else DialogDictionary.INSUFFICIENT_FUNDS_DIALOG
    }
}
