/*
 * Formats money for display with fixed UK separators and looks currency codes up in CurrencyType.
 * It also turns minor units into the decimal price string for Google Pay.
 */
package com.telmerix.utils.currency

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CurrencyUtils {
    /**
     * Locale.UK fixes '.' as the decimal mark and ',' as the grouping mark whatever the device
     * locale, so the output is the same on every device.
     */
    private val symbols = DecimalFormatSymbols(Locale.UK)

    /**
     * The amount with two decimals and thousands separators, after the currency: a symbol is
     * shown as given, a known ISO code by its symbol, e.g. (1234.5, "GBP") gives "£1,234.50".
     */
    fun getFormattedCurrencyText(amount: Double, currency: String): String {
        // Unknown codes are printed as given with no space, e.g. (5.0, "CHF") gives "CHF5.00". A
        // lower-case "gbp" still maps to £.
        val symbol = getCurrencyType(currency)?.symbol ?: currency
        return symbol + DecimalFormat("#,##0.00", symbols).format(amount)
    }

    /** Up to two decimals, without trailing zeros: 25.0 gives "25", 12.345 gives "12.35". */
    fun getFormattedAmount(value: Double): String =
        if (value.isNaN() || value.isInfinite()) value.toString() else DecimalFormat("0.##", symbols).format(value)

    fun getCurrencyType(code: String): CurrencyType? =
        CurrencyType.entries.firstOrNull { it.code.equals(code, ignoreCase = true) }

    /** Minor units to the decimal price Google Pay expects, e.g. 2500 gives "25.00". */
    fun getCurrencyForGooglePayment(amountMinorUnits: Long): String =
        BigDecimal.valueOf(amountMinorUnits).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString()
}
