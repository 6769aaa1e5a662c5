package com.telmerix.domain.models.business

/** Generic success/message response. */
data class BaseResponseDto(
    val success: Boolean = false,
    val message: String? = null,
)
