package com.telmerix.data.models

/** Answer of auth/login: the session token. */
data class LoginResponseDto(
    val token: String? = null,
)
