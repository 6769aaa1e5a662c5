/*
 * Deletes one stored payment method by id through CashierInterface and returns its
 * SWResult<BaseResponseDto> unchanged. The id is passed on without any blank check.
 */
package com.telmerix.domain.usecases.cashier

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

class DeletePaymentMethodsUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(id: String): SWResult<BaseResponseDto> = cashierRepository.deletePaymentMethod(id)
}
