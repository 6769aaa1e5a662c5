/*
 * Signs a player in and out through the auth API and publishes the outcome as one state flow.
 * login turns the API answer into an SWResult and changes the state only when a non-blank token
 * arrives. logout calls the server while the token is still attached, then resets the state.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.AuthApi
import com.telmerix.data.models.LoginRequestDto
import com.telmerix.data.utils.resultOf
import com.telmerix.domain.models.auth.AuthState
import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/** Keeps the session in memory: the token lives in [authState], so a new process starts signed out. */
class AuthRepository(
    private val authApi: AuthApi,
) : AuthInterface {
    /**
     * The only writable copy of the session; every change replaces the whole value, so collectors
     * of authState always see a matching status and token.
     */
    private val state = MutableStateFlow(AuthState())

    override val authState: StateFlow<AuthState> = state.asStateFlow()

    override val token: String?
        get() = state.value.token

    override suspend fun login(username: String, password: String): SWResult<AuthState> =
        when (val result = resultOf { authApi.login(LoginRequestDto(username = username, password = password)) }) {
            is SWResult.Failure -> result
            is SWResult.Success -> {
                val newToken = result.data.token
                // A 2xx answer with a null or blank token is still a Failure and leaves the state
                // as it was; for example, a token of "" changes nothing.
                if (newToken.isNullOrBlank()) {
                    SWResult.Failure(Exception("The sign-in answer carried no session token"))
                } else {
                    val signedIn = AuthState(authStatus = AuthStatus.LoggedIn, token = newToken)
                    state.value = signedIn
                    SWResult.Success(signedIn)
                }
            }
        }

    /** The server is told first, while the token is still sent; its answer does not stop the sign-out. */
    override suspend fun logout() {
        // Without a token there is nothing to end on the server, so only the local state is reset.
        if (token != null) {
            try {
                authApi.logout()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Logout call failed")
            }
        }
        state.value = AuthState(authStatus = AuthStatus.LoggedOut, token = null)
    }
}
