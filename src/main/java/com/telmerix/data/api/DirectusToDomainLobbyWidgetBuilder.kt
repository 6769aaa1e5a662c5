/*
 * Converts CMS collection responses from Directus into the app's domain lobby widgets, promotions,
 * providers and the recommended game category. The builder is created with every fetched
 * collection. getLobbyPage walks the page's ordered content references, finds each referenced
 * record by collection id in the collection for its widget type, and maps it through a per-type
 * converter. A missing record or a thrown exception yields an UnknownLobbyItem, so the lobby gets
 * one entry per reference. Image fields become resource URLs through toDirectusResource with the
 * API config.
 */
package com.telmerix.data.api

import com.telmerix.data.deeplink.AppDeepLinkDto
import com.telmerix.data.deeplink.toAppLink
import com.telmerix.data.models.CategoryToolbarDto
import com.telmerix.data.models.CmsCategoryToolbarResponseDto
import com.telmerix.data.models.CmsDirectusWidgetType
import com.telmerix.data.models.CmsGameCategoryDto
import com.telmerix.data.models.CmsGameCategoryResponseDto
import com.telmerix.data.models.CmsGameOfTheDayDto
import com.telmerix.data.models.CmsGameOfTheDayResponseDto
import com.telmerix.data.models.CmsLiveRtpResponseDto
import com.telmerix.data.models.CmsLobbyPageItemReferenceDto
import com.telmerix.data.models.CmsLobbyPageResponseDto
import com.telmerix.data.models.CmsPromoSliderDto
import com.telmerix.data.models.CmsPromoSliderListerDto
import com.telmerix.data.models.CmsPromoSliderListerResponseDto
import com.telmerix.data.models.CmsPromoSliderResponseDto
import com.telmerix.data.models.CmsPromotionDto
import com.telmerix.data.models.CmsPromotionListResponseDto
import com.telmerix.data.models.CmsPromotionResponseDto
import com.telmerix.data.models.CmsProviderWidget
import com.telmerix.data.models.CmsProvidersCasinoWidgetResponseDto
import com.telmerix.data.models.CmsProvidersResponseDto
import com.telmerix.data.models.FilterVendorsDto
import com.telmerix.data.models.LiveRtpCmsDto
import com.telmerix.data.utils.toDirectusResource
import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.CategoryMenuItem
import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.models.content.casino.widgets.GameCategoryToolbar
import com.telmerix.domain.models.content.casino.widgets.GameCategoryType
import com.telmerix.domain.models.content.casino.widgets.GameOfTheDay
import com.telmerix.domain.models.content.casino.widgets.LiveRtp
import com.telmerix.domain.models.content.casino.widgets.PromoSlide
import com.telmerix.domain.models.content.casino.widgets.Providers
import com.telmerix.domain.models.content.casino.widgets.SliderList
import com.telmerix.domain.models.content.casino.widgets.WinnersOfTheDay
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.helpers.GenericLobbyItem
import com.telmerix.domain.models.content.helpers.UnknownLobbyItem
import com.telmerix.domain.models.content.helpers.WidgetVisibility
import com.telmerix.domain.models.content.promotion.Promotion

import timber.log.Timber

/**
 * Holds the fetched collections that the public methods resolve references against. getPromotions
 * maps the response passed to it rather than the one held here.
 */
internal class DirectusToDomainLobbyWidgetBuilder(
    private val cmsApiConfig: CmsApiConfig,
    private val gameCategoriesDto: CmsGameCategoryResponseDto,
    private val promoSlidersDto: CmsPromoSliderResponseDto,
    private var promoSliderListerDto: CmsPromoSliderListerResponseDto,
    private val gamesOfTheDayDto: CmsGameOfTheDayResponseDto,
    private val toolbarsDto: CmsCategoryToolbarResponseDto,
    private val liveRtpResponseDto: CmsLiveRtpResponseDto,
    private val cmsFilterVendorsResponseDto: CmsProvidersResponseDto,
    private val cmsProvidersResponseDto: CmsProvidersCasinoWidgetResponseDto,
    private var cmsPromotionListResponseDto: CmsPromotionListResponseDto,
    private var cmsPromotionResponseDto: CmsPromotionResponseDto,
    private var recommendedGamesId: String?
) {


    /**
     * Every element that isn't null becomes a Promotion, and missing text fields become empty
     * strings (see promotionForDto).
     */
    fun getPromotions(cmsPromotionResponseDto: CmsPromotionResponseDto): List<Promotion>{
        val promotions = mutableListOf<Promotion>()
        promotions.addAll(cmsPromotionResponseDto.data.mapNotNull { promotionForDto(it) })
        return promotions
    }

    /**
     * Keeps only vendors whose status, lowercased, equals PUBLISHED, so "Published" is kept while
     * a null status or "draft" is dropped. Each icon becomes a resource URL.
     */
    fun getProviders(): List<Provider>{
       return  cmsFilterVendorsResponseDto.data.filter{
           it.status?.lowercase() == PUBLISHED }.map {
                Provider(imageForResource(it.icon),it.name, it.vendor,it.status)
        }
    }

    /**
     * Takes the first category whose id equals recommendedGamesId and returns null when none
     * matches.
     */
    fun getRecommendedGames(): GameCategory? {
        val dto = gameCategoriesDto.data.find { it.id == recommendedGamesId }
        return gameCategoryForDto(dto)
    }

    /**
     * Keeps the page's content order, and any reference that maps to null becomes an
     * UnknownLobbyItem. For example, five references, one of which points to a deleted game of the
     * day, give five items, one of them unknown.
     */
    fun getLobbyPage(lobbyDto: CmsLobbyPageResponseDto): Lobby {
        val lobbyItems = mutableListOf<GenericLobbyItem>()
        lobbyItems.addAll(lobbyDto.data.content.map {
            itemForLobbyItem(
                it,
                gameCategoriesDto,
                liveRtpResponseDto,
                gamesOfTheDayDto,
                toolbarsDto,
                cmsPromotionResponseDto,
                cmsProvidersResponseDto
            ) ?: UnknownLobbyItem()
        }
        )
        return Lobby(lobbyDto.data.slugId, lobbyItems)
    }


    /**
     * A null link gives null without calling toAppLink.
     */
    private fun appLinkForDto(dto: AppDeepLinkDto?): AppLink? {
        return dto?.toAppLink()
    }


    /**
     * Matching is exact and case sensitive, so "All" or an empty string maps to UNKNOWN instead of
     * throwing.
     */
    private fun visibilityForString(string: String): WidgetVisibility {
        return when (string) {
            "all" -> WidgetVisibility.ALL
            "demo" -> WidgetVisibility.DEMO
            "authenticated" -> WidgetVisibility.AUTHENTICATED
            else -> WidgetVisibility.UNKNOWN
        }
    }

    /**
     * A toolbar item with no icon gets "empty" before conversion, so toDirectusResource never
     * receives null. Items keep their CMS order.
     */
    private fun toolbarForDto(toolbar: CategoryToolbarDto): GameCategoryToolbar {
        return GameCategoryToolbar(items = toolbar.items.map {
            CategoryMenuItem(
                icon = imageForResource(it.toolbarItem.icon ?: "empty"),
                title = it.toolbarItem.title,
                categoryId = it.toolbarItem.category
            )
        })
    }

    /**
     * Unrecognised or differently cased layout names fall back to UNKNOWN instead of failing the
     * whole widget.
     */
    private fun gameCategoryType(type: String): GameCategoryType {
        return when (type) {
            "grid" -> GameCategoryType.GRID
            "horizontalBigIcons" -> GameCategoryType.HORIZONTAL_BIG_ICONS
            "horizontal" -> GameCategoryType.HORIZONTAL
            "featuredDoubleRow" -> GameCategoryType.FEATURED_DOUBLE_ROW
            else -> GameCategoryType.UNKNOWN
        }
    }

    /**
     * Null input gives null. The category id comes from the nested category record.
     */
    private fun gameCategoryForDto(cmsGameCategoryDto: CmsGameCategoryDto?): GameCategory? {
        return if (cmsGameCategoryDto == null) {
            null
        } else {
            GameCategory(
                title = cmsGameCategoryDto.title,

                type = gameCategoryType(cmsGameCategoryDto.type),
                categoryId = cmsGameCategoryDto.category.categoryId
            )
        }
    }

    /**
     * A null widget gives null. Otherwise each vendor name is resolved against the vendor list
     * held by the builder.
     */
    private fun providersForDto(cmsProviderWidget: CmsProviderWidget?): Providers? {
        return if (cmsProviderWidget == null) {
            null
        } else {
            Providers(providers = cmsProviderWidget.providers.mapNotNull {
                // Vendors are looked up in the full vendor list whatever their status. Names with
                // no matching vendor are dropped, and the icon becomes a resource URL as in getProviders.
                providerForDto( cmsFilterVendorsResponseDto.data.find { provider ->
                                        it == provider.vendor
                                    })
            })
        }
    }

    /**
     * Maps the same fields as getProviders, but without any status check.
     */
    private fun providerForDto(providerDto: FilterVendorsDto?): Provider? {
        return if (providerDto == null) {
            null
        } else {
            Provider(
                icon = imageForResource(providerDto.icon),
                name =  providerDto.name,
                vendor = providerDto.vendor,
                status = providerDto.status,
                )
        }
    }

    /**
     * Each item is converted with toInt and matched against the slider ids in promoSlidersDto.
     * Items with no matching slider are dropped, so items "3" and "9" with only slider 3 present
     * give one slide. An exception thrown here is caught in itemForLobbyItem, which turns the
     * whole lister into an UnknownLobbyItem.
     */
    private fun promoListerForDto(cmsPromoSliderListerDto: CmsPromoSliderListerDto?): SliderList? {
        return if (cmsPromoSliderListerDto == null) {
            null
        } else {
            SliderList(slides = cmsPromoSliderListerDto.items.mapNotNull {
                promoSlideForDto(
                    promoSlidersDto.data.find { cmsPromoSliderDto ->
                        it.toInt() == cmsPromoSliderDto.id
                    }
                )
            })
        }
    }

    /**
     * The image becomes a resource URL, the button action becomes an AppLink or null, and the
     * visibility string maps through visibilityForString.
     */
    private fun promoSlideForDto(cmsPromoSliderDto: CmsPromoSliderDto?): PromoSlide? {
        return if (cmsPromoSliderDto == null) {
            null
        } else {
            PromoSlide(
                title = cmsPromoSliderDto.title,
                buttonText = cmsPromoSliderDto.buttonText,
                image = imageForResource(cmsPromoSliderDto.image),
                legalText = cmsPromoSliderDto.legalText,
                action = appLinkForDto(cmsPromoSliderDto.buttonAction),
                visibility = visibilityForString(cmsPromoSliderDto.visibility),
            )
        }
    }

    /**
     * Game and vendor ids are read from the nested game record. A null game record throws, which
     * itemForLobbyItem catches.
     */
    private fun gameOfTheDayForDto(cmsGameOfTheDayDto: CmsGameOfTheDayDto?): GameOfTheDay? {
        return if (cmsGameOfTheDayDto == null) {
            null
        } else {
            GameOfTheDay(
                title = cmsGameOfTheDayDto.title,
                gameId = cmsGameOfTheDayDto.game.gameId,
                vendorId = cmsGameOfTheDayDto.game.vendorId,
                image = imageForResource(cmsGameOfTheDayDto.image)
            )
        }
    }

    /**
     * Only the type is carried over.
     */
    private fun liveRtpForDto(liveRtpCmsDto: LiveRtpCmsDto): LiveRtp {
        return LiveRtp(type = liveRtpCmsDto.type)
    }

    /**
     * Every nullable text field defaults to an empty string. A missing visibility becomes "" and
     * so UNKNOWN, and a missing card image still passes "" to imageForResource.
     */
    private fun promotionForDto(cmsPromotionDto: CmsPromotionDto?): Promotion? {
        return if (cmsPromotionDto == null) {
            null
        } else {
            Promotion(
                cardButtonText = cmsPromotionDto.cardButtonText ?: "",
                cardDescription = cmsPromotionDto.cardDescription ?: "",
                cardImage = imageForResource(cmsPromotionDto.cardImage ?: ""),
                cardTitle = cmsPromotionDto.cardTitle ?: "",
                cardDisclaimer = cmsPromotionDto.cardDisclaimer ?: "",
                content = cmsPromotionDto.content ?: "",
                contentButtonAction = appLinkForDto(cmsPromotionDto.contentButtonAction),
                contentButtonText = cmsPromotionDto.contentButtonText ?: "",
                slugId = cmsPromotionDto.slugId ?: "",
                termsAndConditions = cmsPromotionDto.termsAndConditions ?: "",
                visibility = visibilityForString(cmsPromotionDto.visibility ?: ""),
            )
        }
    }

    /**
     * Every image path in this builder goes through this one conversion with the shared config.
     */
    private fun imageForResource(resource: String): String {
        return resource.toDirectusResource(cmsApiConfig)
    }

    /**
     * Collections arrive as parameters, except the promo slider listers, which are read from the
     * field. Each branch resolves collectionId in its own collection, and find gives null when the
     * record is absent.
     */
    private fun itemForLobbyItem(
        item: CmsLobbyPageItemReferenceDto,
        gameCategory: CmsGameCategoryResponseDto,
        liveRtp: CmsLiveRtpResponseDto,
        gamesOfTheDay: CmsGameOfTheDayResponseDto,
        toolbars: CmsCategoryToolbarResponseDto,
        promotions: CmsPromotionResponseDto,
        providers: CmsProvidersCasinoWidgetResponseDto
    ): GenericLobbyItem? {
        return try {

            // A type with no branch below falls to else and yields UnknownLobbyItem.
            when (item.collectionType) {
                CmsDirectusWidgetType.PromoSliderLister -> {
                    promoListerForDto(promoSliderListerDto.data.find {
                        it.id == item.collectionId
                    })
                }
                CmsDirectusWidgetType.GameCategory -> {
                    gameCategoryForDto(gameCategory.data.find { it.id == item.collectionId })
                }
                CmsDirectusWidgetType.GameOfTheDay -> {
                    gameOfTheDayForDto(gamesOfTheDay.data.find { it.id == item.collectionId })
                }
                CmsDirectusWidgetType.LiveRtp -> {
                    liveRtp.data.find { it.id == item.collectionId }?.let { liveRtpForDto(it) }
                }
                // Needs no CMS record, so the reference id is ignored.
                CmsDirectusWidgetType.WinnersOfTheDay -> {
                    WinnersOfTheDay()
                }
                CmsDirectusWidgetType.CategoryToolbar -> {
                    toolbars.data.find { it.id == item.collectionId }?.let { toolbarForDto(it) }
                }
                // Promotions are matched by slugId, not by id.
                CmsDirectusWidgetType.Promotion -> {
                    promotionForDto(promotions.data.find { it.slugId == item.collectionId })
                }
                CmsDirectusWidgetType.Providers -> {
                    // The numeric widget id is compared as text, so id 12 matches collectionId
                    // "12".
                    providersForDto(providers.data.find { it.id.toString() == item.collectionId })
                }
                else -> {
                    UnknownLobbyItem()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            UnknownLobbyItem()
        }
    }
    /**
     * Status value that getProviders compares against after lowercasing.
     */
    companion object{
        const val PUBLISHED = "published"
    }
}
