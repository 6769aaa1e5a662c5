/*
 * STAND-IN for the casino's back end, which cannot be had here: the platform API, the CMS, the
 * balance socket and the gamification socket. One small in-memory server (OkHttp MockWebServer),
 * seeded from the JSON files in resources/seed/, that implements only what the app's Retrofit APIs
 * and sockets call. Tests start it in-process on a free port; `main` runs it on its own.
 */
package com.telmerix.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer {
    private val server = MockWebServer()

    /** The in-memory state; tests may read and change it. */
    val state = StubState()

    private val routes: List<Routes> = listOf(
        AuthRoutes(state),
        PlayerRoutes(state),
        GamesRoutes(),
        CmsRoutes(),
        BalanceRoutes(state),
        PaymentMethodsRoutes(state),
        VerificationRoutes(state),
        DepositRoutes(state),
        OffersRoutes(state),
        SmarticoRoutes(state),
    )

    val baseUrl: String get() = server.url("/").toString()

    fun start(port: Int = 0) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = Call(request, state)
                return try {
                    routes.firstNotNullOfOrNull { it.handle(call) } ?: call.error(404, "No such endpoint: ${call.method} ${call.path}")
                } catch (e: ApiError) {
                    call.error(e.status, e.message, e.code)
                }
            }
        }
        server.start(port)
    }

    fun shutdown() = server.shutdown()
}

fun main(args: Array<String>) {
    val server = StubServer()
    server.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stand-in server on ${server.baseUrl}")
}
