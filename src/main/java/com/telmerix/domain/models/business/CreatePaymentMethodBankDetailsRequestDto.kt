package com.telmerix.domain.models.business

/** Bank details of a new payment method. */
data class CreatePaymentMethodBankDetailsRequestDto(
    val sortCode: String,
    val accountNumber: String,
)
