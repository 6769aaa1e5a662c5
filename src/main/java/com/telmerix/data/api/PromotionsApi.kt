/*
 * Promotion endpoints, relative to the app base URL. GET and POST share promotions/claim. The GET
 * lists promotions in the same PromotionV2Dto form as promotions/v2, and the POST claims one from
 * a ClaimPromotionDTO body.
 */
package com.telmerix.data.api

import com.telmerix.domain.models.business.ClaimPromotionDTO
import com.telmerix.domain.models.business.PromotionV2Dto
import com.telmerix.domain.models.business.ClaimPromotionResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromotionsApi {
    @GET("promotions/claim")
    suspend fun getClaimPromotions(): Response<List<PromotionV2Dto>>

    @GET("promotions/v2")
    suspend fun getPromotionsV2(): Response<List<PromotionV2Dto>>

    @POST("promotions/claim")
    suspend fun claimPromotion(@Body request: ClaimPromotionDTO): Response<ClaimPromotionResponseDto>
}
