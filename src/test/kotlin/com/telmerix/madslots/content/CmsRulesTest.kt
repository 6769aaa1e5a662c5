/*
 * Plain JUnit tests of how the CMS DTOs become lobby content. builder() feeds
 * DirectusToDomainLobbyWidgetBuilder fixed collections, and a page's ordered collection references
 * are turned into lobby items. Asset names come out as URLs under the config base plus assets/.
 * The last test runs CmsRepository against a MockWebServer queue to check that a failed collection
 * fetch is not kept.
 */
package com.telmerix.madslots.content

import com.google.gson.Gson
import com.telmerix.data.api.CmsApi
import com.telmerix.data.api.CmsApiConfig
import com.telmerix.data.api.DirectusToDomainLobbyWidgetBuilder
import com.telmerix.data.deeplink.AppDeepLinkDto
import com.telmerix.data.models.*
import com.telmerix.data.repositoryimpl.CmsRepository
import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.*
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction
import com.telmerix.domain.models.content.helpers.UnknownLobbyItem
import com.telmerix.domain.models.content.helpers.WidgetVisibility
import com.telmerix.domain.models.content.promotion.Promotion
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CmsRulesTest {
    /**
     * Asset URLs in the assertions are this base, then "assets/", then the asset name.
     */
    private val config = CmsApiConfig("http://cms/")

    /**
     * Every slide links to the search page, so slides differ only in id, title, image and
     * visibility.
     */
    private fun slide(id: Int, visibility: String) =
        CmsPromoSliderDto(id, "Slide $id", image = "s$id", buttonAction = AppDeepLinkDto("appPage", "searchPage"), visibility = visibility)

    /**
     * The vendor id also serves as the icon suffix and, uppercased, as the name, so
     * vendor("draft", "d") gives icon-d, D and d.
     */
    private fun vendor(status: String?, vendor: String) = FilterVendorsDto(status, "icon-$vendor", vendor.uppercase(), vendor)

    /**
     * Slide 4's visibility is the capitalised All and slide 5's is empty. The bad lister holds a
     * non-numeric id. Vendors d and e are draft and status-less. The recommended category is the
     * one whose id equals recommendedId, so "rec" picks the first.
     */
    private fun builder(recommendedId: String? = "rec") = DirectusToDomainLobbyWidgetBuilder(
        config,
        CmsGameCategoryResponseDto(listOf(
            CmsGameCategoryDto("rec", "Picked", "horizontal", CmsCategoryRefDto("recommended")),
            CmsGameCategoryDto("top", "Top", "featuredDoubleRow", CmsCategoryRefDto("slots")),
        )),
        CmsPromoSliderResponseDto(listOf(slide(1, "all"), slide(2, "demo"), slide(3, "authenticated"), slide(4, "All"), slide(5, ""))),
        CmsPromoSliderListerResponseDto(listOf(
            CmsPromoSliderListerDto("slider", listOf("3", "1", "99", "2", "4", "5")),
            CmsPromoSliderListerDto("bad", listOf("1", "one")),
        )),
        CmsGameOfTheDayResponseDto(listOf(CmsGameOfTheDayDto("daily", "Daily", CmsGameRefDto("gold", "red"), "g1"))),
        CmsCategoryToolbarResponseDto(listOf(CategoryToolbarDto("bar", listOf(CategoryToolbarItemDto(ToolbarItemDto(null, "Live", "live")))))),
        CmsLiveRtpResponseDto(listOf(LiveRtpCmsDto("rtp", "hot"))),
        CmsProvidersResponseDto(listOf(vendor("published", "a"), vendor("Published", "b"), vendor("PUBLISHED", "c"), vendor("draft", "d"), vendor(null, "e"))),
        CmsProvidersCasinoWidgetResponseDto(listOf(CmsProviderWidget(7, listOf("d", "unknown", "a")))),
        CmsPromotionListResponseDto(),
        CmsPromotionResponseDto(listOf(CmsPromotionDto(cardTitle = "Promo", slugId = "promo", visibility = "demo", contentButtonAction = AppDeepLinkDto("game", "gold")))),
        recommendedId,
    )

    @Test
    fun eachReferenceBecomesItsWidgetInOrderAndUnresolvableOnesBecomeUnknownItems() {
        // Each pair becomes {collectionType, collectionId}, and the null id is written as JSON
        // null rather than as a quoted string.
        val refs = listOf(
            "promo_slider_lister" to "slider", "game_category" to "top", "game_of_the_day" to "daily", "live_rtp" to "rtp",
            "winners_of_the_day" to null, "category_toolbar" to "bar", "promotion" to "promo", "providers" to "7",
            "jackpot_ticker" to "slider", "game_category" to "gone", "promo_slider_lister" to "bad",
        ).joinToString { (type, id) -> """{"collectionType":"$type","collectionId":${id?.let { "\"$it\"" }}}""" }
        val page = Gson().fromJson("""{"data":{"slugId":"home","content":[$refs]}}""", CmsLobbyPageResponseDto::class.java)

        // Items keep the order of the references. The last three are a jackpot_ticker, a
        // game_category whose id is absent, and the lister with a non-numeric id.
        val lobby = builder().getLobbyPage(page)

        assertEquals("home", lobby.slugId)
        val slides = (lobby.items[0] as SliderList).slides
        // Slides follow the lister's id order 3, 1, 99, 2, 4, 5. Id 99 matches no slide and is
        // dropped.
        assertEquals(listOf("Slide 3", "Slide 1", "Slide 2", "Slide 4", "Slide 5"), slides.map { it.title })
        // Visibility matching is case-sensitive here, so both "All" and the empty string give
        // UNKNOWN.
        assertEquals(
            listOf(WidgetVisibility.AUTHENTICATED, WidgetVisibility.ALL, WidgetVisibility.DEMO, WidgetVisibility.UNKNOWN, WidgetVisibility.UNKNOWN),
            slides.map { it.visibility },
        )
        assertEquals("http://cms/assets/s3", slides[0].image)
        assertEquals(AppLink(AppLinkAction.APP_PAGE, "searchPage"), slides[0].action)
        assertEquals(GameCategory("Top", GameCategoryType.FEATURED_DOUBLE_ROW, "slots"), lobby.items[1])
        assertEquals(GameOfTheDay("Daily", "gold", "red", "http://cms/assets/g1"), lobby.items[2])
        assertEquals(LiveRtp("hot"), lobby.items[3])
        assertEquals(WinnersOfTheDay::class, lobby.items[4]::class)
        // A toolbar item without an icon gets the asset name empty.
        assertEquals(GameCategoryToolbar(listOf(CategoryMenuItem("http://cms/assets/empty", "Live", "live"))), lobby.items[5])
        val promotion = lobby.items[6] as Promotion
        // A promotion with no content gives an empty string.
        assertEquals(listOf("Promo", "", "promo", WidgetVisibility.DEMO, AppLink(AppLinkAction.GAME, "gold")),
            listOf(promotion.cardTitle, promotion.content, promotion.slugId, promotion.visibility, promotion.contentButtonAction))
        // The widget lists vendors whatever their status, drops unknown ones, and gives icons as URLs
        assertEquals(Providers(listOf(Provider("http://cms/assets/icon-d", "D", "d", "draft"), Provider("http://cms/assets/icon-a", "A", "a", "published"))), lobby.items[7])
        assertEquals(List(3) { UnknownLobbyItem::class }, lobby.items.drop(8).map { it::class })
    }

    @Test
    fun providersAreThePublishedVendorsInAnyCase() {
        // Unlike the widget, this list keeps only vendors whose status is published in any letter
        // case, so draft d and status-less e are left out.
        assertEquals(listOf("a", "b", "c"), builder().getProviders().map { it.vendor })
    }

    @Test
    fun recommendedGamesAreTheConfiguredCategoryOrNull() {
        assertEquals(GameCategory("Picked", GameCategoryType.HORIZONTAL, "recommended"), builder().getRecommendedGames())
        // An id that matches no category gives null rather than throwing.
        assertNull(builder("missing").getRecommendedGames())
    }

    @Test
    fun aFailedCollectionIsNotKeptSoTheNextReadFetchesAgain() = runBlocking {
        // The server answers requests in the order they were enqueued, so each response maps to
        // one fetch.
        val server = MockWebServer().apply { start() }
        val url = server.url("/cms/")
        val api = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(CmsApi::class.java)
        val repository = CmsRepository(api, CmsApiConfig(url.toString()))
        val lobbyPage = MockResponse().setBody("""{"data":{"slugId":"home","content":[]}}""")
        server.enqueue(lobbyPage)
        server.enqueue(MockResponse().setResponseCode(500))
        // The page loads, the first collection fetch gets the 500, and the result is null, with no
        // further collection requested.
        assertNull(repository.getLobbyPage())

        server.enqueue(lobbyPage)
        // Ten empty lists answer every collection that the second read fetches again.
        repeat(10) { server.enqueue(MockResponse().setBody("""{"data":[]}""")) }
        assertEquals(Lobby("home", emptyList()), repository.getLobbyPage())
        assertEquals(emptyList<Provider>(), repository.getProviders())
        // 13 is the 2 requests of the failed read plus the 11 of the second read (the page and ten
        // collections). getProviders adds none, so it reads the collection kept by the second
        // read.
        assertEquals(13, server.requestCount)
        server.shutdown()
    }
}
