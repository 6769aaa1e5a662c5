package com.telmerix.domain.models.smartico

/** A gamification template with its spins and prizes. */
data class SawTemplateDto(
    val templateId: Int = 0,
    val gameTypeId: Int = 0,
    val name: String? = null,
    val spinCount: Int? = null,
    val prizes: List<SawPrizeDto> = emptyList(),
)
