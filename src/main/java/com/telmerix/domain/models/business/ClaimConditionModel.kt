package com.telmerix.domain.models.business

/** A claim condition and whether the player meets it. */
data class ClaimConditionModel(
    val type: ClaimConditionType? = null,
    val isMet: Boolean = false,
)
