package com.telmerix.domain.models.business

/** Response to a promotion claim. */
data class ClaimPromotionResponseDto(
    val success: Boolean = false,
    val message: String? = null,
)
