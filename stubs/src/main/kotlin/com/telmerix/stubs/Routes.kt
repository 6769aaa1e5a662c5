/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import okhttp3.mockwebserver.MockResponse

/** A group of endpoints: each is a method, a path pattern ("cashier/payment-methods/{id}") and a handler. */
abstract class Routes {
    private val table = mutableListOf<Triple<String, String, (Call, Map<String, String>) -> MockResponse>>()

    protected fun get(pattern: String, handler: (Call, Map<String, String>) -> MockResponse) = add("GET", pattern, handler)
    protected fun post(pattern: String, handler: (Call, Map<String, String>) -> MockResponse) = add("POST", pattern, handler)
    protected fun put(pattern: String, handler: (Call, Map<String, String>) -> MockResponse) = add("PUT", pattern, handler)
    protected fun delete(pattern: String, handler: (Call, Map<String, String>) -> MockResponse) = add("DELETE", pattern, handler)

    private fun add(method: String, pattern: String, handler: (Call, Map<String, String>) -> MockResponse) {
        table += Triple(method, pattern, handler)
    }

    fun handle(call: Call): MockResponse? = table.firstNotNullOfOrNull { (method, pattern, handler) ->
        if (method == call.method) call.match(pattern)?.let { handler(call, it) } else null
    }
}

/** An error answer: HTTP status, message and optional code, as the app's error body expects. */
class ApiError(val status: Int, override val message: String, val code: String? = null) : Exception(message)
