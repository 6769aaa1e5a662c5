package com.telmerix.domain.models.cashier

/** Merchant details of a Google Pay request. */
data class MerchantInfoDto(
    val merchantName: String,
)
