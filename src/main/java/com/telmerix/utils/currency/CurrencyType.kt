/*
 * Each entry pairs an ISO code with the symbol printed before amounts.
 */
package com.telmerix.utils.currency

/** Currencies the app shows by symbol. */
enum class CurrencyType(val code: String, val symbol: String?) {
    GBP("GBP", "£"),
    EUR("EUR", "€"),
    USD("USD", "$"),
}
