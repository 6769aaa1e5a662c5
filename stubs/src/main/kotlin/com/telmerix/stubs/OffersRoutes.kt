/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Claim promotions and V2 promotions per player (seed/offers.json; expiry given in minutes from the
 * server's start), each condition's isMet computed from the player when listed. A claim removes the
 * offer for that player; an offer expired, not yet claimable or with an unmet condition answers
 * success = false. A claimed bonus joins the player's bonus offers ("offers") and the wallet's bonus.
 */
class OffersRoutes(private val state: StubState) : Routes() {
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
            val body = call.body()
            val campaignId = body["campaignId"]?.takeUnless { it.isJsonNull }?.asString
            synchronized(player) {
                val offer = (player.list(CLAIM) + player.list(V2)).map { it.asJsonObject }
                    .firstOrNull { it["campaignId"]?.asString == campaignId } ?: throw ApiError(404, "No such offer")
                val expired = offer["expireAt"]?.asLong?.let { it <= System.currentTimeMillis() } == true
                val success = !expired && offer["claimable"]?.asBoolean == true && conditions(player, offer).all { it.asJsonObject["isMet"].asBoolean }
                if (success) {
                    listOf(CLAIM, V2).forEach { key -> player.list(key).removeAll { it.asJsonObject["campaignId"]?.asString == campaignId } }
                    grant(player, offer, body["prizeIndex"]?.takeUnless { it.isJsonNull }?.asInt ?: 0)
                }
                val message = if (expired) "The offer has expired" else "The offer's conditions are not met"
                call.json(mapOf("success" to success, "message" to if (success) null else message))
            }
        }
    }

    /**
     * An offer whose details give cash or a promo bonus, claimed with no text prize, is a bonus: fixed
     * amounts as they are, percentages of the player's last deposit within their caps.
     */
    private fun grant(player: Player, offer: JsonObject, prizeIndex: Int) {
        val bonuses = offer.getAsJsonArray("details")?.flatMap { d -> listOf("cash", "promo").mapNotNull { d.asJsonObject.getAsJsonObject(it) } }.orEmpty()
        val prize = offer.getAsJsonArray("prizes")?.toList()?.getOrNull(prizeIndex)?.asJsonObject
        if (bonuses.isEmpty() || prize?.get("prizeType")?.asString == "TextPrize") return
        val deposit = player.list("deposits").lastOrNull { it.asJsonObject["status"].asString == "APPROVED" }?.asJsonObject?.get("amount")?.asDouble ?: 0.0
        val granted = bonuses.sumOf { b ->
            val amount = b["amount"].asDouble
            if (b["amountType"]?.asString == "percentage") minOf(deposit * amount / 100, b["maxCapping"]?.asDouble ?: Double.MAX_VALUE) else amount
        }
        player.list("offers").add(JsonObject().apply {
            add("campaignId", offer["campaignId"])
            add("title", offer["title"])
            addProperty("rewardType", "bonus")
            addProperty("grantedBonus", granted)
            add("currency", player.profile["currency"])
            addProperty("currentTurnOver", 0.0)
            // In pence, as the seed's turnovers
            addProperty("turnOver", granted * (offer["wageringAmount"]?.asDouble ?: 0.0) * 100)
        })
        state.wallets.add(player.username, "bonus", granted)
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
