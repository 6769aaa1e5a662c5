/*
 * Streams wallet balance pushes from a web socket, driven by the session token. wallet() maps the
 * auth state to its token, drops repeats and switches to a new socket flow for each distinct
 * token. walletSocket wraps one OkHttp socket in a callbackFlow: its listener feeds parsed
 * messages into the channel, and awaitClose shuts the socket when collection stops or the token
 * changes.
 */
package com.telmerix.data.repositoryimpl

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telmerix.data.api.configs.ApiConfig
import com.telmerix.data.utils.socketUrl
import com.telmerix.domain.models.business.WalletBalanceDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.BalanceInterface
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * Each collector gets its own ws/balance socket, opened with the token of the moment and replaced
 * when the session changes. A socket that fails or is closed by the server ends the pushes until
 * the next sign-in; the flow itself never throws.
 */
class BalanceSocketRepository(
    private val client: OkHttpClient,
    private val apiConfig: ApiConfig,
    private val auth: AuthInterface,
    private val gson: Gson,
) : BalanceInterface {

    /**
     * flatMapLatest cancels the previous token's flow before it starts the next, which runs that
     * flow's awaitClose and closes the old socket. distinctUntilChanged keeps a state change with
     * an equal token from reopening the socket. A null token yields an empty flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun wallet(): Flow<WalletBalanceDto> = auth.authState
        .map { it.token }
        .distinctUntilChanged()
        .flatMapLatest { token -> if (token == null) emptyFlow() else walletSocket(token) }

    private fun walletSocket(token: String): Flow<WalletBalanceDto> = callbackFlow {
        val request = Request.Builder().url(apiConfig.socketUrl(PATH, token)).build()
        val socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    // A push that Gson reads as null is dropped. trySend never suspends, and with
                    // the conflated buffer a newer balance replaces one that has not been
                    // collected yet.
                    gson.fromJson(text, WalletBalanceDto::class.java)?.let { trySend(it) }
                } catch (e: JsonParseException) {
                    Timber.tag(TAG).w(e, "Unreadable balance push")
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Replying to the server's close frame completes the close handshake, and closing
                // the channel ends the flow as a normal completion.
                webSocket.close(NORMAL_CLOSURE, null)
                channel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Timber.tag(TAG).w(t, "Balance socket failed (HTTP %s)", response?.code)
                // The channel is closed without a cause, so the failure never reaches the
                // collector as an exception; the logged HTTP code is null when no response
                // arrived.
                channel.close()
            }
        })
        // Runs both when the collector is cancelled and after the listener closes the channel, so
        // the socket is closed however the flow ends.
        awaitClose { socket.close(NORMAL_CLOSURE, null) }
    }.buffer(Channel.CONFLATED)

    companion object {
        private const val TAG = "BalanceSocket"
        private const val PATH = "ws/balance"
        // The WebSocket status code for a normal closure.
        private const val NORMAL_CLOSURE = 1000
    }
}
