package com.telmerix.domain.models.business

/** A stored account of a payment method. */
data class PaymentStoredDataDto(
    val reference: String = "",
    val creditCardNum: String = "",
    val isDefault: Boolean? = null,
    val holderName: String? = null,
)
