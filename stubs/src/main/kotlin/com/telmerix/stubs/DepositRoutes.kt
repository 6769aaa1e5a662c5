/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonObject
import java.util.Locale

/**
 * Deposits (seed/deposit.json): the deposit methods with their campaigns and the player's totals.
 * A deposit counts against the player's deposit limit; a mobile one succeeds at once, any other is
 * paid on a page this server serves (cashier/pay/{id}). A completed deposit adds to the player's
 * total, wallet cash and deposit count, and makes the player's offer of its bonus claimable.
 */
class DepositRoutes(private val state: StubState) : Routes() {
    private val seed = StubState.seed("deposit.json")
    private val methods = seed.getAsJsonArray("methods").map { it.asJsonObject }
    private val campaigns = seed.getAsJsonArray("campaigns").map { it.asJsonObject }
    private val deposits = mutableMapOf<String, Pair<Player, JsonObject>>()

    init {
        // Each player's totals and limit ("cashier") sit with the player, where tests can change them.
        seed.getAsJsonObject("players").entrySet().forEach { (name, totals) -> state.player(name).data.add("cashier", totals.deepCopy()) }

        get("cashier/deposit-methods") { call, _ ->
            val cashier = call.player().cashier()
            call.json(JsonObject().apply {
                add("totalDeposits", cashier["totalDeposits"])
                add("currency", cashier["currency"])
                add("campaigns", seed["campaigns"])
                add("methods", seed["methods"])
            })
        }
        post("cashier/deposit") { call, _ ->
            val player = call.player()
            val body = call.body()
            val method = methods.firstOrNull { it["method"].asString == body.text("method") } ?: throw ApiError(400, "Unknown payment method")
            val type = method["methodType"].asString
            val amount = body["amount"]?.asDouble ?: 0.0
            // A card (cnp) deposit's amount is chosen on the payment page.
            if (type != "cnp" && (amount < method["minAmount"].asDouble || amount > method["maxAmount"].asDouble)) {
                throw ApiError(400, "The amount is outside the limits of this payment method")
            }
            val campaignId = body.text("campaignId")?.takeIf { it.isNotEmpty() }
            campaignId?.let { id ->
                val campaign = campaigns.firstOrNull { it["campaignId"].asString == id } ?: throw ApiError(400, "Unknown bonus")
                val forMethods = campaign["methods"]?.asJsonArray?.map { it.asString }.orEmpty()
                if (forMethods.isNotEmpty() && method["method"].asString !in forMethods) throw ApiError(400, "This bonus is not available for this payment method")
                if (amount < (campaign["minDepositAmount"]?.asDouble ?: 0.0) || amount > (campaign["maxDepositAmount"]?.asDouble ?: amount)) {
                    throw ApiError(400, "The amount does not meet the requirements of this bonus")
                }
            }
            if (type == "mobile" && player.list("phoneNumbers").none { it.asJsonObject.text("phoneNumber") == body.text("phoneNumber") && it.asJsonObject["verified"].asBoolean }) {
                throw ApiError(400, "Please add a verified phone number")
            }
            if (type == "googlePay" && body["paymentSourceData"] == null) throw ApiError(400, "The payment data is missing")
            checkLimit(player, amount)
            val id = "d-${deposits.size + 1}"
            val deposit = JsonObject().apply {
                addProperty("id", id)
                addProperty("method", method["method"].asString)
                addProperty("amount", amount)
                addProperty("campaignId", campaignId)
                addProperty("phoneNumber", body.text("phoneNumber"))
                addProperty("status", "PENDING")
            }
            player.list("deposits").add(deposit)
            deposits[id] = player to deposit
            if (type == "mobile") complete(player, deposit, amount)
            call.json(JsonObject().apply {
                addProperty("success", true)
                addProperty("depositId", id)
                addProperty("status", deposit["status"].asString)
                if (type != "mobile") addProperty("url", "${call.baseUrl}cashier/pay/$id")
            })
        }
        get("cashier/pay/{id}") { call, params ->
            val deposit = deposits[params["id"]]?.second ?: throw ApiError(404, "No such deposit")
            call.html(
                "<html><body><h1>${deposit["method"].asString}: ${deposit["status"].asString}</h1><form method=\"post\">" +
                    "<input name=\"amount\" value=\"${deposit["amount"].asDouble}\"><button>Pay</button></form></body></html>"
            )
        }
        post("cashier/pay/{id}") { call, params ->
            val (player, deposit) = deposits[params["id"]] ?: throw ApiError(404, "No such deposit")
            if (deposit["status"].asString != "PENDING") throw ApiError(409, "This deposit is already paid")
            val amount = call.bodyText.substringAfter("amount=").substringBefore('&').toDoubleOrNull() ?: throw ApiError(400, "Enter an amount")
            checkLimit(player, amount, deposit)
            complete(player, deposit, amount)
            call.html("<html><body><h1>Paid ${amount.money()}</h1></body></html>")
        }
    }

    private fun Player.cashier(): JsonObject = data.getAsJsonObject("cashier")

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun Double.money() = String.format(Locale.UK, "£%,.2f", this)

    /** Deposits not yet paid count against the limit too. */
    private fun checkLimit(player: Player, amount: Double, except: JsonObject? = null) {
        val used = player.list("deposits").filter { it !== except }.sumOf { it.asJsonObject["amount"].asDouble }
        val remaining = maxOf(player.cashier()["depositLimit"].asDouble - used, 0.0)
        if (amount > remaining) throw ApiError(400, "The remaining amount you can deposit with this limit is ${remaining.money()}")
    }

    private fun complete(player: Player, deposit: JsonObject, amount: Double) {
        deposit.addProperty("amount", amount)
        deposit.addProperty("status", "APPROVED")
        player.cashier().addProperty("totalDeposits", player.cashier()["totalDeposits"].asDouble + amount)
        state.wallets.add(player.username, "cash", amount)
        synchronized(player) {
            player.data.addProperty(OffersRoutes.DEPOSIT_COUNT, (player[OffersRoutes.DEPOSIT_COUNT]?.asInt ?: 0) + 1)
            player.list(OffersRoutes.CLAIM).filter { it.asJsonObject["campaignId"] == deposit["campaignId"] }.forEach { it.asJsonObject.addProperty("claimable", true) }
        }
    }
}
