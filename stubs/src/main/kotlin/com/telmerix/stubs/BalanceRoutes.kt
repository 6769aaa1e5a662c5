/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/** The balance socket (ws/balance?token=): pushes the player's wallet, see [Wallets]. */
class BalanceRoutes(private val state: StubState) : Routes() {
    init {
        get("ws/balance") { call, _ ->
            val username = call.player().username
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = state.wallets.open(username, webSocket)

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    state.wallets.close(username, webSocket)
                    webSocket.close(1000, null)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                    state.wallets.close(username, webSocket)
            })
        }
    }
}
