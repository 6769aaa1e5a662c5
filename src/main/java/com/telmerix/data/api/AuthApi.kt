/*
 * Retrofit endpoints for sign-in and sign-out, relative to the app base URL. Both return the raw
 * Response, so callers handle status codes themselves.
 */
package com.telmerix.data.api

import com.telmerix.data.models.LoginRequestDto
import com.telmerix.data.models.LoginResponseDto
import com.telmerix.domain.models.business.BaseResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequestDto): Response<LoginResponseDto>

    @POST("auth/logout")
    suspend fun logout(): Response<BaseResponseDto>
}
