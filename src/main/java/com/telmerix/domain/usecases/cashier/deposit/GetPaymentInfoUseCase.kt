/*
 * Passes the deposit request unchanged to CashierInterface.deposit and returns its
 * SWResult<CommonPaymentResponseDto>. No amount or method check runs before the call.
 */
package com.telmerix.domain.usecases.cashier.deposit

import com.telmerix.domain.models.business.CommonPaymentRequestDto
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

/** Starts a deposit. */
class GetPaymentInfoUseCase(
    private val cashierRepository: CashierInterface,
) {
    suspend operator fun invoke(request: CommonPaymentRequestDto): SWResult<CommonPaymentResponseDto> =
        cashierRepository.deposit(request)
}
