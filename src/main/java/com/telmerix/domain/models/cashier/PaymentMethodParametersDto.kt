package com.telmerix.domain.models.cashier

/** Card parameters of an allowed payment method. */
data class PaymentMethodParametersDto(
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
    val billingAddressRequired: Boolean,
    val billingAddressParameters: BillingAddressParametersDto,
)
