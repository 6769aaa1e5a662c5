package com.telmerix.domain.models.business

/** Request body for claiming a promotion prize. */
data class ClaimPromotionDTO(
    val campaignId: String?,
    val prizeIndex: Int?,
)
