package com.telmerix.domain.models.cashier

/** Shipping address parameters of a Google Pay request. */
data class ShippingAddressParametersDto(
    val phoneNumberRequired: Boolean,
    val allowedCountryCodes: List<String>,
)
