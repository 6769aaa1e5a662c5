package com.telmerix.data.api

import com.telmerix.data.models.CmsCategoryToolbarResponseDto
import com.telmerix.data.models.CmsGameCategoryResponseDto
import com.telmerix.data.models.CmsGameOfTheDayResponseDto
import com.telmerix.data.models.CmsLiveRtpResponseDto
import com.telmerix.data.models.CmsLobbyPageResponseDto
import com.telmerix.data.models.CmsPromoSliderListerResponseDto
import com.telmerix.data.models.CmsPromoSliderResponseDto
import com.telmerix.data.models.CmsPromotionListResponseDto
import com.telmerix.data.models.CmsPromotionResponseDto
import com.telmerix.data.models.CmsProvidersCasinoWidgetResponseDto
import com.telmerix.data.models.CmsProvidersResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The CMS collections; relative to [CmsApiConfig.baseUrl]. */
interface CmsApi {
    /**
     * The slug is a path segment, URL-encoded by Retrofit. CmsApiConfig.lobbySlug holds
     * "casino-lobby" by default for this call.
     */
    @GET("items/lobby_pages/{slug}")
    suspend fun getLobbyPage(@Path("slug") slug: String): Response<CmsLobbyPageResponseDto>

    @GET("items/game_category")
    suspend fun getGameCategories(): Response<CmsGameCategoryResponseDto>

    @GET("items/promo_slider")
    suspend fun getPromoSlides(): Response<CmsPromoSliderResponseDto>

    @GET("items/promo_slider_lister")
    suspend fun getPromoSliders(): Response<CmsPromoSliderListerResponseDto>

    @GET("items/game_of_the_day")
    suspend fun getGamesOfTheDay(): Response<CmsGameOfTheDayResponseDto>

    @GET("items/category_toolbar")
    suspend fun getCategoryToolbars(): Response<CmsCategoryToolbarResponseDto>

    @GET("items/live_rtp")
    suspend fun getLiveRtp(): Response<CmsLiveRtpResponseDto>

    /**
     * The vendors collection is read into CmsProvidersResponseDto, while the providers collection
     * gives the casino widget DTO.
     */
    @GET("items/vendors")
    suspend fun getVendors(): Response<CmsProvidersResponseDto>

    @GET("items/providers")
    suspend fun getProviderWidgets(): Response<CmsProvidersCasinoWidgetResponseDto>

    @GET("items/promotion_list")
    suspend fun getPromotionLists(): Response<CmsPromotionListResponseDto>

    @GET("items/promotions")
    suspend fun getPromotions(): Response<CmsPromotionResponseDto>
}
