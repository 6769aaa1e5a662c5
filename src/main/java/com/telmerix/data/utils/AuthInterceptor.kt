/*
 * Asks tokenProvider on every request, so a new or cleared token applies to the next call without
 * rebuilding the client.
 */
package com.telmerix.data.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <token>" while a session token exists. A request that already
 * carries an Authorization header keeps it.
 */
class AuthInterceptor(
    private val tokenProvider: () -> String?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenProvider()
        // A blank token counts as none; for example, "" or "  " sends the request unchanged.
        if (token.isNullOrBlank() || request.header(AUTHORIZATION) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
