package com.telmerix.domain.models.business

/** Response to a deposit or payment method request. */
data class CommonPaymentResponseDto(
    val success: Boolean = false,
    val depositId: String? = null,
    val status: String? = null,
    val message: String? = null,
    val transactionId: String? = null,
    val url: String? = null,
    val redirectMethod: String? = null,
)
