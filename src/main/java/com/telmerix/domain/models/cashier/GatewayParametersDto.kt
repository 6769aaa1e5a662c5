package com.telmerix.domain.models.cashier

/** Gateway parameters of a tokenization specification. */
data class GatewayParametersDto(
    val gateway: String,
    val gatewayMerchantId: String,
)
