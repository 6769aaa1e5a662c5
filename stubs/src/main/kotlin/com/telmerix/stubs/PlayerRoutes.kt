/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonObject

/** The signed-in player's profile (its balance is the wallet's cash), terms answer, phone numbers, withdrawals and bonus campaigns. */
class PlayerRoutes(state: StubState) : Routes() {
    init {
        get("player/profile") { call, _ ->
            val player = call.player()
            call.json(player.profile.deepCopy().apply { addProperty("balance", state.wallets.cash(player.username)) })
        }
        post("player/terms/accept") { call, _ ->
            call.player().profile.addProperty("termsAccepted", true)
            call.ok()
        }
        post("player/terms/decline") { call, _ ->
            call.player().profile.addProperty("termsAccepted", false)
            call.ok()
        }
        get("player/phone-numbers") { call, _ -> call.json(call.player().list("phoneNumbers")) }
        get("player/withdrawals") { call, _ ->
            call.json(JsonObject().apply { add("withdrawalDtos", call.player().list("withdrawals")) })
        }
        get("player/offers") { call, _ ->
            val bonusOnly = call.query("bonusOnly") == "true"
            call.json(call.player().list("offers").filter { !bonusOnly || it.asJsonObject["rewardType"]?.asString == "bonus" })
        }
    }
}
