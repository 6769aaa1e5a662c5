/*
 * Serves the lobby, promotions, providers and recommended games from the CMS by handing raw
 * collections to one DirectusToDomainLobbyWidgetBuilder. Each read first gets the builder through
 * builder(), which needs ten collections. Reads tied to a page then pass the builder their own
 * freshly fetched response. Every read returns null when any fetch it needs fails.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.CmsApi
import com.telmerix.data.api.CmsApiConfig
import com.telmerix.data.api.DirectusToDomainLobbyWidgetBuilder
import com.telmerix.data.utils.bodyOrNullOf
import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.models.content.promotion.Promotion
import com.telmerix.domain.repository.CmsInterface
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The widget collections are fetched once, when the first read needs them, and kept in one builder;
 * if any of them fails nothing is kept, so the next read tries again. Lobby page and promotions are
 * fetched on each read.
 */
class CmsRepository(
    private val cmsApi: CmsApi,
    private val cmsApiConfig: CmsApiConfig,
) : CmsInterface {
    private val mutex = Mutex()

    @Volatile
    private var builder: DirectusToDomainLobbyWidgetBuilder? = null

    /**
     * Double-checked: the volatile field is read without the lock in the common case, then read
     * again inside the lock, so concurrent first reads cause only one round of fetches. Each "?:
     * return null" leaves the function at the first failed collection, skips the later fetches and
     * leaves the field null. The inline withLock still releases the mutex on that return. The
     * fetches run one after another.
     */
    private suspend fun builder(): DirectusToDomainLobbyWidgetBuilder? = builder ?: mutex.withLock {
        builder ?: DirectusToDomainLobbyWidgetBuilder(
            cmsApiConfig = cmsApiConfig,
            gameCategoriesDto = bodyOrNullOf { cmsApi.getGameCategories() } ?: return null,
            promoSlidersDto = bodyOrNullOf { cmsApi.getPromoSlides() } ?: return null,
            promoSliderListerDto = bodyOrNullOf { cmsApi.getPromoSliders() } ?: return null,
            gamesOfTheDayDto = bodyOrNullOf { cmsApi.getGamesOfTheDay() } ?: return null,
            toolbarsDto = bodyOrNullOf { cmsApi.getCategoryToolbars() } ?: return null,
            liveRtpResponseDto = bodyOrNullOf { cmsApi.getLiveRtp() } ?: return null,
            cmsFilterVendorsResponseDto = bodyOrNullOf { cmsApi.getVendors() } ?: return null,
            cmsProvidersResponseDto = bodyOrNullOf { cmsApi.getProviderWidgets() } ?: return null,
            cmsPromotionListResponseDto = bodyOrNullOf { cmsApi.getPromotionLists() } ?: return null,
            cmsPromotionResponseDto = bodyOrNullOf { cmsApi.getPromotions() } ?: return null,
            recommendedGamesId = cmsApiConfig.recommendedGamesId,
        ).also { builder = it }
    }

    override suspend fun getLobbyPage(): Lobby? {
        // The page is fetched before the builder, so a failed page fetch costs no collection
        // fetches; the page is read on every call, while widget data stays as first loaded.
        val page = bodyOrNullOf { cmsApi.getLobbyPage(cmsApiConfig.lobbySlug) } ?: return null
        return builder()?.getLobbyPage(page)
    }

    override suspend fun getPromotions(): List<Promotion>? {
        // The builder was already built with a promotions response, but this call passes it a
        // fresh one, so the list reflects the CMS at the time of the call.
        val promotions = bodyOrNullOf { cmsApi.getPromotions() } ?: return null
        return builder()?.getPromotions(promotions)
    }

    /**
     * No fresh fetch happens for these two reads; their only input is the cached builder, and they
     * return null when it cannot be loaded.
     */
    override suspend fun getProviders(): List<Provider>? = builder()?.getProviders()

    override suspend fun getRecommendedGames(): GameCategory? = builder()?.getRecommendedGames()
}
