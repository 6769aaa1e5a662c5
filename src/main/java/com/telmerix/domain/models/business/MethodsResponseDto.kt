package com.telmerix.domain.models.business

/** Payment methods and campaigns available to the player. */
data class MethodsResponseDto(
    val totalDeposits: Double? = null,
    val currency: String? = null,
    val campaigns: List<CampaignDto> = emptyList(),
    val methods: List<MethodDto> = emptyList(),
)
