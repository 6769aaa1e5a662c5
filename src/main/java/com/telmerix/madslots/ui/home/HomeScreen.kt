/*
 * Builds the casino lobby. It loads the CMS lobby page and the full game list independently, then
 * draws each lobby item with the ContentWidgets helpers, choosing what to show from the player's
 * sign-in state. Game rows come from matching lobby items against the loaded game list. Until the
 * games arrive those rows show headings only, then they recompose with their buttons.
 */
package com.telmerix.madslots.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.models.content.casino.widgets.GameCategoryToolbar
import com.telmerix.domain.models.content.casino.widgets.GameOfTheDay
import com.telmerix.domain.models.content.casino.widgets.LiveRtp
import com.telmerix.domain.models.content.casino.widgets.Providers
import com.telmerix.domain.models.content.casino.widgets.SliderList
import com.telmerix.domain.models.content.casino.widgets.WinnersOfTheDay
import com.telmerix.domain.models.content.helpers.GenericLobbyItem
import com.telmerix.domain.models.content.promotion.Promotion
import com.telmerix.domain.usecases.content.GetLobbyPageUseCase
import com.telmerix.domain.usecases.games.GetAllGamesUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The CMS lobby, widget by widget in the CMS order, under links to the pages reached from it. */
@Composable
fun HomeScreen(
    getLobbyPage: GetLobbyPageUseCase = koinInject(),
    getAllGames: GetAllGamesUseCase = koinInject(),
    dispatch: ActionDispatch = koinInject(),
) {
    // Set only by the lobby load, so a failed game list load shows no error and just leaves the
    // game rows empty.
    var failed by remember { mutableStateOf(false) }
    // Runs once, when the screen enters composition. A null lobby sets failed, which shows the
    // error text while the links row stays usable.
    val lobby by produceState<Lobby?>(null) { value = getLobbyPage(); failed = value == null }
    // A null result becomes an empty list, so the lobby still draws, without game buttons.
    val games by produceState(emptyList<GameItemDto>()) { value = getAllGames().orEmpty() }
    val signedIn = isSignedIn()
    PlainPage(title = R.string.casino) {
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Fixed shortcuts drawn before any lobby content, so they are there while the lobby
            // loads and after it fails.
            listOf(
                R.string.search to AppScreen.SearchPage,
                R.string.promotions to AppScreen.PromotionsPage(),
                R.string.offers to AppScreen.Offers.Available,
                R.string.account to AppScreen.HomeScreen.Account,
            ).forEach { (text, screen) -> TextButton(onClick = { dispatch.navigateTo(screen) }) { Text(stringResource(text)) } }
        }
        if (failed) GenericText(stringResource(R.string.somethingWentWrong))
        // Nothing is drawn for the lobby while it loads or after it has failed.
        lobby?.items?.forEach { LobbyItem(it, games, signedIn, dispatch) }
    }
}

/** UnknownLobbyItem, like any other type, shows nothing. */
@Composable
private fun LobbyItem(item: GenericLobbyItem, games: List<GameItemDto>, signedIn: Boolean, dispatch: ActionDispatch) {
    when (item) {
        is SliderList -> item.slides.filter { it.visibility.isShownTo(signedIn) }.forEach { slide ->
            Heading(slide.title.orEmpty())
            slide.legalText?.let { GenericText(it) }
            LinkButton(slide.buttonText, slide.action)
        }
        is GameCategory -> {
            Heading(item.title.orEmpty())
            // Keeps each game whose category list holds this id, so a game in categories A and B
            // appears in both rows.
            GameButtons(games.filter { item.categoryId in it.categoryIds }, GameLaunchPlace.LOBBY)
        }
        is GameOfTheDay -> {
            Heading(item.title.orEmpty())
            // Shows the matching game's button, or no button when the game list lacks that id.
            GameButtons(games.filter { it.gameId == item.gameId }, GameLaunchPlace.LOBBY)
        }
        is LiveRtp -> Heading(stringResource(R.string.live_rtp))
        is WinnersOfTheDay -> Heading(stringResource(R.string.liveWinners))
        is GameCategoryToolbar -> Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Toolbar entries without a category id are skipped. An entry's label falls back to
            // its id when the title is missing.
            item.items.forEach { menuItem ->
                val categoryId = menuItem.categoryId ?: return@forEach
                TextButton(onClick = { dispatch.navigateTo(AppScreen.CategoryPage(categoryId, menuItem.title)) }) {
                    Text(menuItem.title ?: categoryId)
                }
            }
        }
        is Promotion -> if (item.visibility.isShownTo(signedIn)) PromotionCard(item)
        is Providers -> {
            Heading(stringResource(R.string.providers))
            ProviderButtons(item.providers)
        }
    }
}
