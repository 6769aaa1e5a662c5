package com.telmerix.data.models

/** Credentials sent to auth/login. */
data class LoginRequestDto(
    val username: String = "",
    val password: String = "",
)
