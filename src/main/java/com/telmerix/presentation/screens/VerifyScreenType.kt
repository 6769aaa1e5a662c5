/*
 * AlternativePhone carries a number to display, and ResetPassword an e-mail and a token.
 * VerifyViewModel treats every case that is not a phone as e-mail.
 */
package com.telmerix.presentation.screens

/** What a VerifyScreen verifies. */
sealed class VerifyScreenType {
    data object Email : VerifyScreenType()
    data object Phone : VerifyScreenType()
    data class AlternativePhone(val phone: String) : VerifyScreenType()
    data class ResetPassword(val email: String, val token: String) : VerifyScreenType()
}
