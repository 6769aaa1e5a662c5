/*
 * login returns the resulting AuthState inside an SWResult, logout ends the session, and authState
 * lets collectors follow each sign-in change as it happens.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.auth.AuthState
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.flow.StateFlow

/** The player's session: sign-in state and the token the back-end calls carry. */
interface AuthInterface {
    val authState: StateFlow<AuthState>

    /** The current session token; null while signed out. */
    val token: String?

    suspend fun login(username: String, password: String): SWResult<AuthState>

    suspend fun logout()
}
