package com.telmerix.domain.models.business

/** Request body carrying a verification code. */
data class VerificationConfirmationResponseDto(
    val code: String,
)
