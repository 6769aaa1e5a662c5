/*
 * Loads the deposit methods through CashierInterface.getDepositMethods and returns the SWResult as
 * is. Withdrawals use the same response type through GetWithdrawMethodsUseCase.
 */
package com.telmerix.domain.usecases.cashier.deposit

import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

/** The deposit methods, with the campaigns and the player's deposit totals. */
class GetPaymentMethodsUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(): SWResult<MethodsResponseDto> = cashierRepository.getDepositMethods()
}
