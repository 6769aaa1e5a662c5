package com.telmerix.domain.models.business

/** Status of a phone or email verification. */
data class VerificationStatusResponseDto(
    val verified: Boolean = false,
    val codeSent: Boolean = false,
    val status: String? = null,
    val message: String? = null,
)
