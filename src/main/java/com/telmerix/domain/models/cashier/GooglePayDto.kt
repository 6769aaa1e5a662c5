package com.telmerix.domain.models.cashier

/** Google Pay token fields sent with a deposit. */
data class GooglePayDto(
    val signature: String,
    val intermediateSigningKey: HeadlessGooglePayPaymentIntermediateSigningKeyDto,
    val protocolVersion: String,
    val signedMessage: String,
)
