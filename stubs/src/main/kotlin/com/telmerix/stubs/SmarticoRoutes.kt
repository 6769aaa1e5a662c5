/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import kotlin.random.Random

/**
 * The gamification socket (ws/smartico?token=): the player's gift-box and spin-a-wheel templates
 * (seed/smartico.json). {"type":"spins"} pushes the templates; {"type":"play","templateId":N} uses a
 * spin of that template, draws one of its prizes, pushes the prize and then the templates again.
 */
class SmarticoRoutes(state: StubState) : Routes() {
    init {
        val seed = StubState.seed("smartico.json").getAsJsonObject("players")
        state.players.forEach { player -> seed.getAsJsonArray(player.username)?.let { player.data.add(TEMPLATES, it) } }
        get("ws/smartico") { call, _ -> MockResponse().withWebSocketUpgrade(Socket(call.player())) }
    }

    private class Socket(private val player: Player) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            synchronized(player) {
                when (message["type"]?.asString) {
                    "spins" -> Unit
                    "play" -> play(webSocket, message["templateId"]?.asInt)
                    else -> return
                }
                webSocket.send(envelope("spins", JsonObject().apply { add("templates", player.list(TEMPLATES)) }))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        private fun play(webSocket: WebSocket, templateId: Int?) {
            val template = player.list(TEMPLATES).map { it.asJsonObject }.firstOrNull { it["templateId"].asInt == templateId } ?: return
            val spins = template["spinCount"]?.asInt ?: 0
            val prizes = template.getAsJsonArray("prizes") ?: return
            if (spins < 1 || prizes.isEmpty) return
            template.addProperty("spinCount", spins - 1)
            val prize = prizes[Random.nextInt(prizes.size())].asJsonObject
            webSocket.send(envelope("prize", JsonObject().apply {
                add("sawPrizeId", prize["sawPrizeId"])
                addProperty("templateId", templateId)
                add("name", prize["name"])
            }))
        }

        private fun envelope(type: String, data: JsonElement) =
            JsonObject().apply { addProperty("type", type); add("data", data) }.toString()
    }

    companion object {
        const val TEMPLATES = "sawTemplates"
    }
}
