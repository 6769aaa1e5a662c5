/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

/**
 * Document verification (requested types, uploads, history) and account verification by code or
 * e-mail link. Per player state lives in the player's data: "verifications", "documentHistory",
 * "verificationCodes" (the codes "sent", by type: tests read them there) and "emailLinkToken".
 * Phone verification concerns the player's first unverified number, the profile's, then "phoneNumbers".
 */
class VerificationRoutes(state: StubState) : Routes() {
    init {
        val seed = StubState.seed("verification.json")
        state.players.forEach { p ->
            seed.getAsJsonObject(p.username)?.let {
                p.data.add("verifications", it["verifications"])
                p.data.add("documentHistory", it["history"])
            }
        }
        get("verification/documents/validation") { call, _ -> call.json(call.player().list("verifications")) }
        get("verification/documents/history") { call, _ -> call.json(call.player().list("documentHistory")) }
        post("verification/documents") { call, _ ->
            val player = call.player()
            val body = call.bodyText
            val fileName = Regex("name=\"file\"; filename=\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                ?: throw ApiError(400, "No file was sent")
            val type = call.query("documentTypeName") ?: throw ApiError(400, "No document type was sent")
            val open = player.list("verifications").map { it.asJsonObject }
                .filter { it["status"].asString != "APPROVED" && it.getAsJsonArray("typeOptions").any { o -> o.asString == type } }
            if (open.isEmpty()) throw ApiError(422, "This document has not been requested", "DOCUMENT_NOT_REQUESTED")
            if (body.contains("%PDF") && body.contains("/Encrypt")) {
                throw ApiError(422, "The file is password-protected", "PASSWORD_PROTECTED_FILE")
            }
            open.forEach { it.addProperty("status", "PENDING") }
            if (player.profile["kycStatus"]?.asString == "NOT_SUBMITTED") player.profile.addProperty("kycStatus", "IN_REVIEW")
            player.list("documentHistory").add(JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString())
                add("verificationTypeDto", open.first()["verificationTypeDto"])
                addProperty("documentType", type)
                // The app sends the name typed for an "Other document" as documentExpiryDate.
                addProperty("documentName", call.query("documentExpiryDate")?.takeIf { it.isNotBlank() } ?: fileName)
                addProperty("status", "PENDING")
                addProperty("uploadedAt", System.currentTimeMillis())
            })
            call.ok("Document uploaded")
        }
        post("verification/account/{type}/submit") { call, params ->
            val player = call.player()
            val type = channel(params)
            val code = Random.nextInt(100_000, 1_000_000).toString()
            codes(player).addProperty(type, code)
            println("Stand-in sends to ${player.username} by $type: verification code $code")
            call.json(status(player, type))
        }
        post("verification/account/{type}/confirm") { call, params ->
            val player = call.player()
            val type = channel(params)
            val sent = codes(player)[type]?.asString
            if (sent == null || call.body()["code"]?.asString?.trim() != sent) throw ApiError(400, "The code is not correct", "INCORRECT_CODE")
            codes(player).remove(type)
            unverified(player, type)?.let { (number, key) -> number.addProperty(key, true) }
            call.json(status(player, type, verified = true))
        }
        get("verification/account/{type}/status") { call, params -> call.json(status(call.player(), channel(params))) }
        post("verification/account/email-link") { call, _ ->
            val player = call.player()
            if (player.profile["emailVerified"]?.asBoolean == true) throw ApiError(409, "The e-mail address is already verified")
            val token = UUID.randomUUID().toString()
            player.data.addProperty("emailLinkToken", token)
            println("Stand-in sends to ${player.username} by email: verification link ${call.baseUrl}verification/email-link/$token")
            call.json(JsonObject().apply {
                addProperty("success", true)
                addProperty("message", "${call.baseUrl}verification/email-link/$token")
            })
        }
        // The link in the e-mail: following it verifies the address.
        get("verification/email-link/{token}") { call, params ->
            val player = state.players.firstOrNull { it["emailLinkToken"]?.asString == params["token"] }
                ?: throw ApiError(404, "This link is no longer valid")
            player.data.remove("emailLinkToken")
            player.profile.addProperty("emailVerified", true)
            call.html("<html><body><h1>Your e-mail address is verified</h1></body></html>")
        }
    }

    private fun channel(params: Map<String, String>): String =
        params["type"]?.takeIf { it == "phone" || it == "email" } ?: throw ApiError(400, "Unknown verification type")

    private fun codes(player: Player): JsonObject =
        player.data.getAsJsonObject("verificationCodes") ?: JsonObject().also { player.data.add("verificationCodes", it) }

    /** What the code of this type verifies (the object and its flag), or null when all is verified. */
    private fun unverified(player: Player, type: String): Pair<JsonObject, String>? = when {
        player.profile["${type}Verified"]?.asBoolean != true -> player.profile to "${type}Verified"
        type == "phone" -> player.list("phoneNumbers").map { it.asJsonObject }.firstOrNull { it["verified"]?.asBoolean != true }?.let { it to "verified" }
        else -> null
    }

    private fun status(player: Player, type: String, verified: Boolean = unverified(player, type) == null) = JsonObject().apply {
        val codeSent = codes(player).has(type)
        addProperty("verified", verified)
        addProperty("codeSent", codeSent)
        addProperty("status", if (verified) "VERIFIED" else if (codeSent) "CODE_SENT" else "NOT_VERIFIED")
    }
}
