/*
 * Fetches the game catalogue and a per-game launch URL. The gameId goes into the path and is
 * URL-encoded by Retrofit.
 */
package com.telmerix.data.api

import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.business.GameLaunchDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GamesApi {
    @GET("games")
    suspend fun getGames(): Response<List<GameItemDto>>

    @GET("games/{gameId}/launch")
    suspend fun getLaunchUrl(@Path("gameId") gameId: String): Response<GameLaunchDto>
}
