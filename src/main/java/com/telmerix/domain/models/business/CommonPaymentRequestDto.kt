package com.telmerix.domain.models.business

import com.telmerix.domain.models.cashier.HeadlessPaymentSourceDataDto

/** Request body for a deposit. */
data class CommonPaymentRequestDto(
    val methodType: MethodTypeDto?,
    val method: String?,
    val amount: Double,
    val campaignId: String? = null,
    val paymentSourceData: HeadlessPaymentSourceDataDto? = null,
    val phoneNumber: String? = null,
    val product: ProductDto? = null,
)
