/*
 * Reads the withdrawal history from PlayerInterface.getWithdrawals. The nullable result is
 * returned untouched, and this class keeps nothing between calls.
 */
package com.telmerix.domain.usecases.history

import com.telmerix.domain.models.business.WithdrawalHistoryDto
import com.telmerix.domain.repository.PlayerInterface

class WithdrawalHistoryUseCase(
    private val playerRepository: PlayerInterface,
) {
    /** One read of the withdrawal history (no updates follow). */
    suspend fun getWithdrawalOneTime(): WithdrawalHistoryDto? = playerRepository.getWithdrawals()
}
