/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Withdraw methods and the player's stored bank accounts (player lists "withdrawMethods" and
 * "bankAccounts", seeded from payment-methods.json): add by sort code and account number, set
 * default, delete, and the Trustly session page, whose buttons call the app's JavaScript bridge.
 */
class PaymentMethodsRoutes(state: StubState) : Routes() {
    private val seed = StubState.seed("payment-methods.json")
    private val sessions = ConcurrentHashMap<String, Pair<Player, String>>()
    private val references = AtomicInteger(100)

    init {
        state.players.forEach {
            it.data.add("withdrawMethods", seed["withdrawMethods"].deepCopy())
            it.data.add("bankAccounts", seed.getAsJsonObject("bankAccounts")[it.username]?.deepCopy() ?: JsonArray())
        }
        get("cashier/withdraw-methods") { call, _ ->
            val player = call.player()
            val methods = player.list("withdrawMethods").map { it.asJsonObject.deepCopy() }.onEach { m ->
                m.add("storedData", JsonArray().apply { accounts(player).filter { it["method"] == m["method"] }.forEach(::add) })
            }
            call.json(mapOf("currency" to "GBP", "methods" to methods))
        }
        post("cashier/payment-methods") { call, _ ->
            val player = call.player()
            val body = call.body()
            val method = player.list("withdrawMethods").map { it.asJsonObject }.firstOrNull { it["method"] == body["method"] }
                ?: throw ApiError(400, "Unknown payment method")
            val bank = body["bankDetails"]?.takeIf { it.isJsonObject }?.asJsonObject
            if (bank == null) {
                if (method["integrationSystem"]?.asString != "TRUSTLY") throw ApiError(400, "Accounts cannot be added with this method")
                val id = UUID.randomUUID().toString().also { sessions[it] = player to method["method"].asString }
                return@post call.json(mapOf("success" to true, "url" to "${call.baseUrl}trustly/session/$id"))
            }
            val number = bank["accountNumber"].asString
            val masked = "**" + number.drop(2)
            if (!bank["sortCode"].asString.matches(Regex("\\d{6}|\\d\\d-\\d\\d-\\d\\d")) || !number.matches(Regex("\\d{8}")) ||
                accounts(player).any { it["creditCardNum"].asString == masked }
            ) return@post call.json(mapOf("success" to false, "message" to "The bank account is invalid or already stored"))
            call.json(mapOf("success" to true, "transactionId" to addAccount(player, method["method"].asString, masked)))
        }
        put("cashier/payment-methods/{id}") { call, params ->
            val account = account(call.player(), params["id"])
            val isDefault = call.body()["isDefault"].asBoolean
            if (isDefault) accounts(call.player()).forEach { it.addProperty("isDefault", false) }
            account.addProperty("isDefault", isDefault)
            call.ok()
        }
        delete("cashier/payment-methods/{id}") { call, params ->
            call.player().list("bankAccounts").remove(account(call.player(), params["id"]))
            call.ok()
        }
        get("trustly/session/{id}") { call, params ->
            if (!sessions.containsKey(params["id"])) throw ApiError(404, "No such session")
            val redirect = "intent://bank.example/authorise#Intent;scheme=https;package=com.example.bankapp;end"
            call.html(
                "<html><body><h1>Add a bank account</h1><script>function ev(t,m,u){TrustlyAndroid.handleTrustlyEvent(t,m,u)}</script>" +
                    "<button onclick=\"location.href='${params["id"]}/complete'\">Confirm</button>" +
                    "<button onclick=\"ev('abort',null,null)\">Cancel</button>" +
                    "<button onclick=\"ev('error','The bank declined',null)\">Decline</button>" +
                    "<button onclick=\"ev('redirect',null,'$redirect')\">Open the bank app</button></body></html>"
            )
        }
        // The page's Confirm: the bank account is stored, then the page reports success to the app.
        get("trustly/session/{id}/complete") { call, params ->
            val (player, method) = sessions.remove(params["id"]) ?: throw ApiError(404, "No such session")
            // Confirm stores a bank account at once, under a random masked number, with no bank
            // sign-in. A real Trustly session has the player choose their bank and sign in to it
            // before any account is added.
            addAccount(player, method, "**" + (100000..999999).random())
            call.html("<html><body><script>TrustlyAndroid.handleTrustlyEvent('success',null,null)</script></body></html>")
        }
    }

    private fun accounts(player: Player) = player.list("bankAccounts").map { it.asJsonObject }

    private fun account(player: Player, reference: String?) =
        accounts(player).firstOrNull { it["reference"].asString == reference } ?: throw ApiError(404, "No such payment method")

    private fun addAccount(player: Player, method: String, masked: String): String = "ba-${references.incrementAndGet()}".also {
        player.list("bankAccounts").add(JsonObject().apply {
            addProperty("reference", it)
            addProperty("method", method)
            addProperty("creditCardNum", masked)
            addProperty("isDefault", false)
        })
    }
}
