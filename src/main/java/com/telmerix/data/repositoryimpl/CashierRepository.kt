/*
 * Passes each cashier operation straight to the cashier API and wraps the answer with resultOf.
 * Every method returns Success only for a 2xx answer with a body. It returns Failure for an error
 * status, a network error or an unreadable body, and never throws for these. Nothing is cached,
 * and each request object goes to the API as given.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.CashierApi
import com.telmerix.data.utils.resultOf
import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.CommonPaymentRequestDto
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.CreatePaymentMethodRequestDto
import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.utils.helpers.SWResult

class CashierRepository(
    private val cashierApi: CashierApi,
) : CashierInterface {
    override suspend fun getDepositMethods(): SWResult<MethodsResponseDto> =
        resultOf { cashierApi.getDepositMethods() }

    override suspend fun getWithdrawMethods(): SWResult<MethodsResponseDto> =
        resultOf { cashierApi.getWithdrawMethods() }

    /**
     * On an error status the Failure carries the exception built from the server's error body
     * message and code, so a caller can show why the method was refused.
     */
    override suspend fun createPaymentMethod(request: CreatePaymentMethodRequestDto): SWResult<CommonPaymentResponseDto> =
        resultOf { cashierApi.createPaymentMethod(request) }

    override suspend fun updatePaymentMethod(id: String, request: UpdatePaymentMethodRequestDto): SWResult<BaseResponseDto> =
        resultOf { cashierApi.updatePaymentMethod(id, request) }

    override suspend fun deletePaymentMethod(id: String): SWResult<BaseResponseDto> =
        resultOf { cashierApi.deletePaymentMethod(id) }

    override suspend fun deposit(request: CommonPaymentRequestDto): SWResult<CommonPaymentResponseDto> =
        resultOf { cashierApi.deposit(request) }
}
