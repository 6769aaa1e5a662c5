/*
 * Sends the request DTO for the payment method named by id to CashierInterface.updatePaymentMethod
 * and returns its SWResult<BaseResponseDto>. The id travels as its own argument beside the DTO.
 */
package com.telmerix.domain.usecases.cashier

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

class UpdatePaymentMethodsUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(
        id: String,
        updatePaymentMethodRequestDto: UpdatePaymentMethodRequestDto,
    ): SWResult<BaseResponseDto> = cashierRepository.updatePaymentMethod(id, updatePaymentMethodRequestDto)
}
