/*
 * Backs the cashier: it fetches deposit and withdrawal methods, creates, updates and deletes
 * stored payment methods by id, and starts deposits. Each call returns an SWResult, so callers
 * branch on success or failure.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.CommonPaymentRequestDto
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.CreatePaymentMethodRequestDto
import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import com.telmerix.utils.helpers.SWResult

interface CashierInterface {
    suspend fun getDepositMethods(): SWResult<MethodsResponseDto>

    suspend fun getWithdrawMethods(): SWResult<MethodsResponseDto>

    suspend fun createPaymentMethod(request: CreatePaymentMethodRequestDto): SWResult<CommonPaymentResponseDto>

    /**
     * Only isDefault can be changed through this call, and id selects which method it applies to.
     */
    suspend fun updatePaymentMethod(id: String, request: UpdatePaymentMethodRequestDto): SWResult<BaseResponseDto>

    suspend fun deletePaymentMethod(id: String): SWResult<BaseResponseDto>

    suspend fun deposit(request: CommonPaymentRequestDto): SWResult<CommonPaymentResponseDto>
}
