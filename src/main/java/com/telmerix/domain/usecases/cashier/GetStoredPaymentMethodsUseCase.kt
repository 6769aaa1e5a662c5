/*
 * Forwards the request unchanged to CashierInterface.createPaymentMethod and returns its SWResult
 * as is. The response has the same CommonPaymentResponseDto type that deposits return through
 * GetPaymentInfoUseCase.
 */
package com.telmerix.domain.usecases.cashier

import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.CreatePaymentMethodRequestDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

/** Despite its name, this creates a payment method (a stored bank account, or a provider URL to add one). */
class GetStoredPaymentMethodsUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(methodRequest: CreatePaymentMethodRequestDto): SWResult<CommonPaymentResponseDto> =
        cashierRepository.createPaymentMethod(methodRequest)
}
