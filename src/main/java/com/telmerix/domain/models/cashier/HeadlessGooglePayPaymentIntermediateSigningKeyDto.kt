package com.telmerix.domain.models.cashier

/** Intermediate signing key sent with a deposit. */
data class HeadlessGooglePayPaymentIntermediateSigningKeyDto(
    val signedKey: String,
    val signatures: List<String>,
)
