package com.telmerix.domain.models.cashier

/** A payment method allowed in a Google Pay request. */
data class AllowedPaymentMethodsDto(
    val type: String,
    val parameters: PaymentMethodParametersDto,
    val tokenizationSpecification: TokenizationSpecificationDto,
)
