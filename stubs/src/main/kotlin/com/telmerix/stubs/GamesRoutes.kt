/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonObject

/** The game catalogue and game launches (the launch URL is a page this server serves). */
class GamesRoutes : Routes() {
    private val games = StubState.seed("games.json").getAsJsonArray("games").map { it.asJsonObject }

    init {
        get("games") { call, _ -> call.json(games) }
        get("games/{gameId}/launch") { call, params ->
            games.firstOrNull { it["gameId"].asString == params["gameId"] } ?: throw ApiError(404, "No such game")
            call.json(JsonObject().apply { addProperty("url", "${call.baseUrl}games/${params["gameId"]}/play") })
        }
        get("games/{gameId}/play") { call, params ->
            val game = games.firstOrNull { it["gameId"].asString == params["gameId"] } ?: throw ApiError(404, "No such game")
            call.html("<html><body><h1>${game["friendlyName"].asString}</h1></body></html>")
        }
    }
}
