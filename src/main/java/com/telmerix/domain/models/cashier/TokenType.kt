/*
 * GOOGLE_PAY is the only type, and its value matches the constant name.
 */
package com.telmerix.domain.models.cashier

/** Payment source types; value is the value sent to the server. */
enum class TokenType(val value: String) {
    GOOGLE_PAY("GOOGLE_PAY"),
}
