/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

/** Sign-in is a plain stand-in: the seed players' credentials give a session token. */
class AuthRoutes(state: StubState) : Routes() {
    init {
        post("auth/login") { call, _ ->
            val body = call.body()
            val token = state.login(body["username"]?.asString.orEmpty(), body["password"]?.asString.orEmpty())
                ?: throw ApiError(401, "The username or password is incorrect")
            call.json(mapOf("token" to token))
        }
        post("auth/logout") { call, _ ->
            state.logout(call.token)
            call.ok()
        }
    }
}
