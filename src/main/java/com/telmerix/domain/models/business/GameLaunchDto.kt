package com.telmerix.domain.models.business

/** Launch URL of a game. */
data class GameLaunchDto(
    val url: String? = null,
)
