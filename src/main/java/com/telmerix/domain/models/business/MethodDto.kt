/*
 * Describes one payment method as MethodsResponseDto lists it, with its amount limits, fee and the
 * stored accounts a player can pick from. FeeDto turns its fee into display text.
 */
package com.telmerix.domain.models.business

import com.telmerix.utils.currency.CurrencyUtils

/** A payment method with its limits, fee and stored accounts. */
data class MethodDto(
    val method: String? = null,
    val methodType: MethodTypeDto? = null,
    val name: String? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val fee: FeeDto? = null,
    val merchantSideId: String? = null,
    val storedData: List<PaymentStoredDataDto>? = null,
    val integrationSystem: IntegrationSystemDto? = null,
)

/** Fee of a payment method; include tells whether it is added on top of the amount. */
data class FeeDto(
    val type: AmountTypeDto = AmountTypeDto.fixed,
    val value: Double = 0.0,
    val include: Boolean? = null,
) {
    fun ukFeeFormatted(currencySymbol: String?): String? {
        return when (type) {
            // A null symbol becomes an empty string before the value is formatted.
            AmountTypeDto.fixed -> CurrencyUtils.getFormattedCurrencyText(value, currencySymbol ?: "")
            // A value of 2.5 gives "2.5%", while 3.0 loses its trailing ".0" and gives "3%".
            AmountTypeDto.percentage -> "${value.toString().removeSuffix(".0")}%"
        }
    }
}
