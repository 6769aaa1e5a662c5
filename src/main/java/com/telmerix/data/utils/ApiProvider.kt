/*
 * Builds a VerificationApi for a token the caller supplies. A client derived from one shared
 * OkHttpClient gets an interceptor that sets the Bearer header and logs method, URL and status.
 * Retrofit then binds that client to the base URL with the shared Gson.
 */
package com.telmerix.data.utils

import com.google.gson.Gson
import com.telmerix.data.api.VerificationApi
import com.telmerix.data.api.configs.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Each API it hands out sends the token it was built with, not the session's, and logs one line
 * per call under the given tag.
 */
class ApiProvider(
    private val apiConfig: ApiConfig,
    private val gson: Gson,
) : ApiProviderInterface {
    /**
     * Clients made with newBuilder share this client's connection pool and dispatcher, so building
     * a client per call does not create separate pools.
     */
    private val baseClient by lazy { OkHttpClient() }

    override fun provideVerificationApi(token: String, tag: String): VerificationApi {
        val client = baseClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header(AuthInterceptor.AUTHORIZATION, "Bearer $token")
                    .build()
                chain.proceed(request).also {
                    // Logged only after proceed returns, so a call that throws logs nothing here.
                    Timber.tag(tag).d("%s %s -> %d", request.method, request.url, it.code)
                }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(apiConfig.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(VerificationApi::class.java)
    }
}
