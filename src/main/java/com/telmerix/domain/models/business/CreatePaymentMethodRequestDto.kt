package com.telmerix.domain.models.business

/** Request body for adding a payment method. */
data class CreatePaymentMethodRequestDto(
    val method: String?,
    val bankDetails: CreatePaymentMethodBankDetailsRequestDto?,
)
