/*
 * Hands callers the Flow that BalanceInterface.wallet() returns, without mapping, buffering or
 * filtering any emitted balance.
 */
package com.telmerix.domain.usecases

import com.telmerix.domain.models.business.WalletBalanceDto
import com.telmerix.domain.repository.BalanceInterface
import kotlinx.coroutines.flow.Flow

class WSBalanceUseCase(
    private val balanceRepository: BalanceInterface,
) {
    operator fun invoke(): Flow<WalletBalanceDto> = balanceRepository.wallet()
}
