package com.telmerix.domain.models.smartico

/** The prize drawn by a spin. */
data class SawPrizeResponseDto(
    val sawPrizeId: Int? = null,
    val templateId: Int? = null,
    val name: String? = null,
)
