package com.telmerix.domain.models.cashier

/** Parsed Google Pay payment token. */
data class TokenDto(
    val signature: String = "",
    val intermediateSigningKey: IntermediateSigningKeyDto = IntermediateSigningKeyDto(),
    val protocolVersion: String = "",
    val signedMessage: String = "",
)

/** Intermediate signing key of a Google Pay payment token. */
data class IntermediateSigningKeyDto(
    val signedKey: String = "",
    val signatures: List<String> = emptyList(),
)
