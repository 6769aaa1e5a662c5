/*
 * Loads the withdrawal methods from CashierInterface. The result has the same MethodsResponseDto
 * type as the deposit list from GetPaymentMethodsUseCase.
 */
package com.telmerix.domain.usecases.cashier

import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

class GetWithdrawMethodsUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(): SWResult<MethodsResponseDto> = cashierRepository.getWithdrawMethods()
}
