package com.telmerix.domain.models.smartico

/** A prize of a gamification template. */
data class SawPrizeDto(
    val sawPrizeId: Int = 0,
    val name: String? = null,
)
