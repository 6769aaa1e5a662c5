/*
 * Analytics events for the deposit flow. The initiated event receives the payment API's answer
 * together with the amount and currency.
 */
package com.telmerix.domain.analytics

import com.telmerix.domain.models.business.CommonPaymentResponseDto

/** Deposit events; isFTD marks the player's first-time deposit. */
interface DepositTracker {
    fun trackDepositInitiated(
        amount: Double,
        currency: String?,
        result: CommonPaymentResponseDto,
        totalDeposits: Double?,
        isFTD: Boolean,
    )

    fun trackDepositError(message: String, isFTD: Boolean)

    fun trackDepositPageOpen(isFTD: Boolean)
}
