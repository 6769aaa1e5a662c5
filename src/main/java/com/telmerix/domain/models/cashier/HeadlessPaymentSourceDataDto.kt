package com.telmerix.domain.models.cashier

/** Payment source data sent with a deposit. */
data class HeadlessPaymentSourceDataDto(
    val type: String,
    val googlePayParams: GooglePayDto,
)
