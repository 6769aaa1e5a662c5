package com.telmerix.data.utils

import com.telmerix.data.api.configs.ApiConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** The socket address [path]?token=[token] on the base URL; OkHttp upgrades the http(s) URL itself. */
fun ApiConfig.socketUrl(path: String, token: String): HttpUrl = baseUrl.toHttpUrl().newBuilder()
    .addPathSegments(path)
    .addQueryParameter("token", token)
    .build()
