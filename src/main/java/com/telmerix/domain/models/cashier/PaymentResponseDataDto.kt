package com.telmerix.domain.models.cashier

/** Google Pay payment data response. */
data class PaymentResponseDataDto(
    val paymentMethodData: PaymentMethodDataDto? = null,
)

/** Payment method data of a Google Pay response. */
data class PaymentMethodDataDto(
    val tokenizationData: TokenizationDataDto? = null,
)

/** Tokenization data of a Google Pay response. */
data class TokenizationDataDto(
    val type: String? = null,
    val token: String? = null,
)
