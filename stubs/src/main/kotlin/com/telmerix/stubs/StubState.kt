/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The players and their sessions; each area's routes keep the rest of their state themselves. */
class StubState {
    val gson = Gson()
    val players: List<Player> = seed("players.json").getAsJsonArray("players").map { Player(it.asJsonObject) }
    private val sessions = ConcurrentHashMap<String, Player>()

    /** The wallets and their balance sockets; a change through it is pushed to the player. */
    val wallets = Wallets()

    fun player(username: String): Player = players.first { it.username == username }

    /** A new session token for the right credentials, else null. */
    fun login(username: String, password: String): String? =
        players.firstOrNull { it.username.equals(username.trim(), ignoreCase = true) && it.password == password }
            ?.let { player -> UUID.randomUUID().toString().also { sessions[it] = player } }

    fun logout(token: String?) {
        token?.let { sessions.remove(it) }
    }

    fun playerForToken(token: String?): Player? = token?.let { sessions[it] }

    companion object {
        /** A seed file from resources/seed/. */
        fun seed(name: String): JsonObject =
            JsonParser.parseReader(StubState::class.java.getResourceAsStream("/seed/$name")!!.reader()).asJsonObject
    }
}

/** A seed player: credentials, profile and whatever per-player data the seed gives. */
class Player(val data: JsonObject) {
    val username: String get() = data["username"].asString
    val password: String get() = data["password"].asString
    val profile: JsonObject get() = data.getAsJsonObject("profile")

    fun list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    operator fun get(name: String): JsonElement? = data[name]
}
