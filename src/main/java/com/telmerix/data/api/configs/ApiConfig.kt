/*
 * Holds the back-end base URL, taken from a system property or a local default.
 */
package com.telmerix.data.api.configs

/**
 * Where the back end lives. Read through [fromSystem] when Koin starts, never at class-load time,
 * so tests can point the app at a server started on any port.
 */
data class ApiConfig(
    val baseUrl: String,
) {
    companion object {
        const val BASE_URL_PROPERTY = "madslots.baseUrl"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"

        /** Retrofit needs a base URL ending in '/', so one is added when missing. */
        fun fromSystem(): ApiConfig {
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
            return ApiConfig(if (url.endsWith("/")) url else "$url/")
        }
    }
}
