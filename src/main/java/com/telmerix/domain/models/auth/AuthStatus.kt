/*
 * The sign-in flag held in AuthState; AuthRepository sets LoggedIn only together with a non-blank
 * token.
 */
package com.telmerix.domain.models.auth

/** Whether a player is signed in. */
enum class AuthStatus {
    LoggedIn,
    LoggedOut,
}
