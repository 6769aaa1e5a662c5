package com.telmerix.domain.models.auth

/** Current sign-in status and the session token, if any. */
data class AuthState(
    val authStatus: AuthStatus = AuthStatus.LoggedOut,
    val token: String? = null,
)
