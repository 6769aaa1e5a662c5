package com.telmerix.domain.models.business

/** Response to a request for an email verification link. */
data class SendEmailLinkResponseDto(
    val success: Boolean = false,
    val message: String? = null,
)
