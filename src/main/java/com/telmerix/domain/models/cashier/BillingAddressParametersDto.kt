package com.telmerix.domain.models.cashier

/** Billing address parameters of a Google Pay request. */
data class BillingAddressParametersDto(
    val format: String,
    val phoneNumberRequired: Boolean?,
)
