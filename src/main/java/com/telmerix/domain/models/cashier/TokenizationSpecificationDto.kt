package com.telmerix.domain.models.cashier

/** Tokenization specification of an allowed payment method. */
data class TokenizationSpecificationDto(
    val type: String,
    val parameters: GatewayParametersDto,
)
