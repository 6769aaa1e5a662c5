/*
 * Retrofit endpoints for the cashier. They list deposit and withdrawal methods, create, update and
 * delete stored payment methods, and make a deposit. Every call returns the raw Response, so HTTP
 * status handling is left to callers.
 */
package com.telmerix.data.api

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.CommonPaymentRequestDto
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.CreatePaymentMethodRequestDto
import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CashierApi {
    @GET("cashier/deposit-methods")
    suspend fun getDepositMethods(): Response<MethodsResponseDto>

    @GET("cashier/withdraw-methods")
    suspend fun getWithdrawMethods(): Response<MethodsResponseDto>

    @POST("cashier/payment-methods")
    suspend fun createPaymentMethod(@Body request: CreatePaymentMethodRequestDto): Response<CommonPaymentResponseDto>

    /**
     * The id goes into the path, URL-encoded by Retrofit, and the changes go in the JSON body.
     * Update and delete share the payment-methods/{id} route.
     */
    @PUT("cashier/payment-methods/{id}")
    suspend fun updatePaymentMethod(
        @Path("id") id: String,
        @Body request: UpdatePaymentMethodRequestDto,
    ): Response<BaseResponseDto>

    @DELETE("cashier/payment-methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") id: String): Response<BaseResponseDto>

    @POST("cashier/deposit")
    suspend fun deposit(@Body request: CommonPaymentRequestDto): Response<CommonPaymentResponseDto>
}
