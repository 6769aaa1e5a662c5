/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonObject
import okhttp3.WebSocket
import java.util.concurrent.ConcurrentHashMap

/**
 * The players' wallets, seeded from seed/balance.json (by username), and their open balance
 * sockets: a wallet is pushed to a socket when it connects and to all of them after each [change].
 */
class Wallets {
    private val wallets = StubState.seed("balance.json")
    private val sockets = ConcurrentHashMap<String, MutableSet<WebSocket>>()

    private fun of(username: String): JsonObject = synchronized(this) {
        wallets.getAsJsonObject(username) ?: JsonObject().also { wallets.add(username, it) }
    }

    /** Changes the player's wallet (other routes and tests call this) and pushes it. */
    fun change(username: String, edit: (JsonObject) -> Unit) {
        val text = synchronized(this) { of(username).also(edit).toString() }
        sockets[username]?.forEach { it.send(text) }
    }

    /** Adds the amount to one of the wallet's sums ("cash", "bonus") and pushes the wallet. */
    fun add(username: String, sum: String, amount: Double) =
        change(username) { it.addProperty(sum, (it[sum]?.asDouble ?: 0.0) + amount) }

    /** The wallet's cash, which the player's profile gives as its balance. */
    fun cash(username: String): Double = synchronized(this) { of(username)["cash"]?.asDouble ?: 0.0 }

    fun open(username: String, socket: WebSocket) {
        sockets.getOrPut(username) { ConcurrentHashMap.newKeySet() } += socket
        socket.send(synchronized(this) { of(username).toString() })
    }

    fun close(username: String, socket: WebSocket) {
        sockets[username]?.remove(socket)
    }
}
