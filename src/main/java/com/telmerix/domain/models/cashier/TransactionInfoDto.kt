package com.telmerix.domain.models.cashier

/** Transaction details of a Google Pay request. */
data class TransactionInfoDto(
    val totalPrice: String,
    val totalPriceStatus: String,
    val countryCode: String,
    val currencyCode: String,
)
