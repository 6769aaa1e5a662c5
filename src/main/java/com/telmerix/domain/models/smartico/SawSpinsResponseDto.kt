package com.telmerix.domain.models.smartico

/** Gamification templates available to the player. */
data class SawSpinsResponseDto(
    val templates: List<SawTemplateDto>? = null,
)
