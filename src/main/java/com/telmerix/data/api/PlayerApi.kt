/*
 * Player endpoints for the profile, terms acceptance or refusal, phone numbers, withdrawal history
 * and offers. The terms calls send no body; the path alone carries the choice.
 */
package com.telmerix.data.api

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.domain.models.business.PlayerProfileDto
import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.domain.models.business.WithdrawalHistoryDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PlayerApi {
    @GET("player/profile")
    suspend fun getProfile(): Response<PlayerProfileDto>

    @POST("player/terms/accept")
    suspend fun acceptTerms(): Response<BaseResponseDto>

    @POST("player/terms/decline")
    suspend fun declineTerms(): Response<BaseResponseDto>

    @GET("player/phone-numbers")
    suspend fun getPhoneNumbers(): Response<List<PhoneNumberResponseDto>>

    @GET("player/withdrawals")
    suspend fun getWithdrawals(): Response<WithdrawalHistoryDto>

    /**
     * bonusOnly is a non-null Boolean, so it always goes out as bonusOnly=true or bonusOnly=false.
     */
    @GET("player/offers")
    suspend fun getOffers(@Query("bonusOnly") bonusOnly: Boolean): Response<List<PlayerPromotionCampaignDto>>
}
