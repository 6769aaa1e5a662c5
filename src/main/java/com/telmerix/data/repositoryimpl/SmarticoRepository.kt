/*
 * Talks to the ws/smartico socket by sending small JSON messages and publishing the answers. Spin
 * counts go into a state flow that keeps the latest value, and prizes go into a shared flow of
 * events. Every socket swap goes through socketFor under one lock, which both the session watcher
 * launched by start() and each send use, so they agree on one current socket. The listener ignores
 * messages from sockets that are no longer current and clears the reference when its socket closes
 * or fails, so the next send opens a new one.
 */
package com.telmerix.data.repositoryimpl

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telmerix.data.api.configs.ApiConfig
import com.telmerix.data.utils.socketUrl
import com.telmerix.domain.models.smartico.SawPrizeResponseDto
import com.telmerix.domain.models.smartico.SawSpinsResponseDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.SmarticoInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One ws/smartico socket for the whole app. Nothing connects until the first use; from then on
 * the session is watched and every sign-in change replaces the socket (signing out clears the
 * spins). A socket that fails is reopened by the next request or refresh. Messages sent before the
 * socket is open are queued by OkHttp and go out once it opens.
 */
class SmarticoRepository(
    private val client: OkHttpClient,
    private val apiConfig: ApiConfig,
    private val auth: AuthInterface,
    private val gson: Gson,
) : SmarticoInterface {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope; nothing here cancels the
     * scope, so the session watcher runs for the life of this object.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null both before the first answer and after sign-out; new collectors get the latest value at
     * once.
     */
    private val spins = MutableStateFlow<SawSpinsResponseDto?>(null)
    /**
     * With no replay, a prize reaches only the collectors present when it arrives. The extra
     * buffer lets tryEmit succeed while slow collectors still hold up to 8 prizes; beyond that,
     * tryEmit drops the prize.
     */
    private val prizes = MutableSharedFlow<SawPrizeResponseDto?>(extraBufferCapacity = PRIZE_BUFFER)
    /**
     * Makes the watcher launch once, whichever of spins, prizes or send comes first.
     */
    private val started = AtomicBoolean(false)
    private val lock = Any()
    /**
     * socket and socketToken are only touched under lock; socketToken records the token the open
     * socket was made with, so socketFor can tell whether it still belongs to the session.
     */
    private var socket: WebSocket? = null
    private var socketToken: String? = null

    override fun spins(): StateFlow<SawSpinsResponseDto?> {
        start()
        return spins.asStateFlow()
    }

    override fun prizes(): SharedFlow<SawPrizeResponseDto?> {
        start()
        return prizes.asSharedFlow()
    }

    override suspend fun requestPrize(templateId: Int?) {
        // A null template is logged and nothing is sent.
        if (templateId == null) {
            Timber.tag(TAG).w("No template to play")
            return
        }
        // The message sent is, for example, {"type":"play","templateId":42}.
        send(message(TYPE_PLAY).apply { addProperty("templateId", templateId) })
    }

    override suspend fun refresh() {
        send(message(TYPE_SPINS))
    }

    private fun start() {
        // compareAndSet lets exactly one caller launch the watcher, even when several threads call
        // at once.
        if (!started.compareAndSet(false, true)) return
        scope.launch {
            // The first value collected is the current token, so the first use opens the socket at
            // once. Each later change closes the old socket and, with a token, opens a new one.
            auth.authState.map { it.token }.distinctUntilChanged().collect { token -> socketFor(token) }
        }
    }

    private fun send(message: JsonObject) {
        start()
        // The token is read directly rather than waiting for the watcher, so a send right after
        // sign-in opens the socket itself; the watcher then finds the same token and keeps that
        // socket.
        val ws = socketFor(auth.token)
        if (ws == null) {
            Timber.tag(TAG).w("Not signed in, %s not sent", message)
        } else {
            ws.send(message.toString())
        }
    }

    /** The open socket for [token], opening it (and closing any other) when needed; null without a token. */
    private fun socketFor(token: String?): WebSocket? = synchronized(lock) {
        val current = socket
        // An open socket made with the same token is reused. A null socket, whether never opened,
        // failed or closed by the server, always leads to a new one; this is how the next send
        // reopens a failed socket.
        if (current != null && token == socketToken) return current
        // The old socket is closed before its reference is replaced; its listener then finds it is
        // no longer current and ignores any late messages.
        current?.close(NORMAL_CLOSURE, null)
        socket = null
        socketToken = token
        if (token == null) {
            // Clearing spins on sign-out keeps collectors from seeing the previous player's count.
            spins.value = null
            return null
        }
        val request = Request.Builder().url(apiConfig.socketUrl(PATH, token)).build()
        client.newWebSocket(request, Listener()).also {
            socket = it
            // Every new socket asks for spins at once, so the count fills in after each connect
            // without a call to refresh.
            it.send(message(TYPE_SPINS).toString())
        }
    }

    /**
     * Clears the reference only while it still points at this socket, so a late close or failure
     * of a replaced socket cannot drop the newer one.
     */
    private fun forget(webSocket: WebSocket) = synchronized(lock) {
        if (socket === webSocket) socket = null
    }

    /**
     * Compares by identity, because each newWebSocket call returns a distinct object.
     */
    private fun isCurrent(webSocket: WebSocket) = synchronized(lock) { socket === webSocket }

    private fun message(type: String) = JsonObject().apply { addProperty("type", type) }

    private fun handle(text: String) {
        try {
            val message = JsonParser.parseString(text).asJsonObject
            val data = message.get("data")
            // A missing or non-string type goes to the log branch. For example,
            // {"type":"spins","data":{...}} sets spins, and {"type":"prize","data":{...}} emits
            // one prize.
            when (message.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                // When the data field is missing, Gson returns null and spins becomes null.
                TYPE_SPINS -> spins.value = gson.fromJson(data, SawSpinsResponseDto::class.java)
                TYPE_PRIZE -> prizes.tryEmit(gson.fromJson(data, SawPrizeResponseDto::class.java))
                else -> Timber.tag(TAG).d("Ignored message %s", text)
            }
        } catch (e: RuntimeException) {
            // RuntimeException covers malformed JSON, a top level that is not an object, and Gson
            // type mismatches, so one bad message never stops the listener.
            Timber.tag(TAG).w(e, "Unreadable message %s", text)
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Messages from a socket that has already been replaced are dropped here.
            if (isCurrent(webSocket)) handle(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Forgetting the socket first makes a send that arrives during the close open a fresh
            // socket; the close call replies to the server's close frame.
            forget(webSocket)
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.tag(TAG).w(t, "Smartico socket failed (HTTP %s)", response?.code)
            // Dropping the reference is the only recovery, and no reconnect is scheduled; the next
            // request, refresh or token change opens a new socket.
            forget(webSocket)
        }
    }

    companion object {
        private const val TAG = "SmarticoSocket"
        private const val PATH = "ws/smartico"
        /**
         * spins is both sent as a request and received as its answer, play is only sent, and prize
         * is only received.
         */
        private const val TYPE_SPINS = "spins"
        private const val TYPE_PLAY = "play"
        private const val TYPE_PRIZE = "prize"
        private const val NORMAL_CLOSURE = 1000
        private const val PRIZE_BUFFER = 8
    }
}
