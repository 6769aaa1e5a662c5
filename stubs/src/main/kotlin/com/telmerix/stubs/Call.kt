/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** One request, with helpers to read it and to answer. */
class Call(val request: RecordedRequest, private val state: StubState) {
    val method: String = request.method.orEmpty()
    private val url = request.requestUrl!!
    val path: String = url.encodedPath.trim('/')
    val token: String? = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim() ?: url.queryParameter("token")
    val bodyText: String by lazy { request.body.readUtf8() }

    /** This server's base URL as the app sees it. */
    val baseUrl: String = url.newBuilder().encodedPath("/").query(null).build().toString()

    fun query(name: String): String? = url.queryParameter(name)

    fun body(): JsonObject = JsonParser.parseString(bodyText).asJsonObject

    fun header(name: String): String? = request.getHeader(name)

    /** The signed-in player, or a 401 answer. */
    fun player(): Player = state.playerForToken(token) ?: throw ApiError(401, "Please sign in again")

    /** The path parameters when the path matches the pattern, else null. */
    fun match(pattern: String): Map<String, String>? {
        val want = pattern.split('/')
        val have = path.split('/')
        if (want.size != have.size) return null
        val params = mutableMapOf<String, String>()
        for ((w, h) in want.zip(have)) {
            if (w.startsWith("{")) params[w.trim('{', '}')] = h else if (w != h) return null
        }
        return params
    }

    fun json(value: Any?, status: Int = 200): MockResponse = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(if (value is JsonElement) value.toString() else state.gson.toJson(value))

    fun html(page: String): MockResponse = MockResponse().setHeader("Content-Type", "text/html").setBody(page)

    fun ok(message: String? = null) = json(JsonObject().apply { addProperty("success", true); addProperty("message", message) })

    fun error(status: Int, message: String, code: String? = null) = json(JsonObject().apply {
        addProperty("message", message)
        addProperty("code", code)
    }, status)
}
