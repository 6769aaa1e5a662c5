/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Claim promotions and V2 promotions per player (seed/offers.json; expiry given in minutes from the
 * server's start), each condition's isMet computed from the player when listed. A claim removes the
 * offer for that player; an offer not yet claimable or with an unmet condition answers success = false.
 */
class OffersRoutes(state: StubState) : Routes() {
    init {
        val seed = StubState.seed("offers.json").getAsJsonObject("players")
        val now = System.currentTimeMillis()
        state.players.forEach { player ->
            val offers = seed.getAsJsonObject(player.username) ?: return@forEach
            player.data.add(DEPOSIT_COUNT, offers[DEPOSIT_COUNT])
            listOf(CLAIM, V2).forEach { key ->
                offers.getAsJsonArray(key).forEach { offer ->
                    offer.asJsonObject.remove("expiresInMinutes")?.let { offer.asJsonObject.addProperty("expireAt", now + it.asLong * 60_000) }
                }
                player.data.add(key, offers[key])
            }
        }
        get("promotions/claim") { call, _ -> call.json(listed(call.player(), CLAIM)) }
        get("promotions/v2") { call, _ -> call.json(listed(call.player(), V2)) }
        post("promotions/claim") { call, _ ->
            val player = call.player()
            val campaignId = call.body()["campaignId"]?.takeUnless { it.isJsonNull }?.asString
            synchronized(player) {
                val offer = (player.list(CLAIM) + player.list(V2)).map { it.asJsonObject }
                    .firstOrNull { it["campaignId"]?.asString == campaignId } ?: throw ApiError(404, "No such offer")
                val success = offer["claimable"]?.asBoolean == true && conditions(player, offer).all { it.asJsonObject["isMet"].asBoolean }
                if (success) listOf(CLAIM, V2).forEach { key -> player.list(key).removeAll { it.asJsonObject["campaignId"]?.asString == campaignId } }
                call.json(mapOf("success" to success, "message" to if (success) null else "The offer's conditions are not met"))
            }
        }
    }

    private fun listed(player: Player, key: String) = synchronized(player) {
        player.list(key).map { it.deepCopy().asJsonObject.apply { add("conditions", conditions(player, this)) } }
    }

    private fun conditions(player: Player, offer: JsonObject) = JsonArray().apply {
        offer.getAsJsonArray("conditions")?.forEach { condition ->
            val type = condition.asJsonObject["type"].asString
            val profile = player.profile
            val met = when (type) {
                "PhoneVerified" -> profile["phoneVerified"]?.asBoolean == true
                "EmailVerified" -> profile["emailVerified"]?.asBoolean == true
                "KYCDone" -> profile["kycStatus"]?.asString == "APPROVED"
                "DepositCount" -> (player[DEPOSIT_COUNT]?.asInt ?: 0) >= condition.asJsonObject["min"].asInt
                else -> false
            }
            add(JsonObject().apply { addProperty("type", type); addProperty("isMet", met) })
        }
    }

    companion object {
        const val CLAIM = "claimPromotions"
        const val V2 = "promotionsV2"
        const val DEPOSIT_COUNT = "depositCount"
    }
}
