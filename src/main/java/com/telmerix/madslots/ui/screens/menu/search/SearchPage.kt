/*
 * Loads all games, the providers and a recommended category once each, keeps the typed query, and
 * chooses what to show from the query and the screen requested for this route. A non-blank query
 * always takes precedence and filters the loaded games by name. Otherwise a category, provider or
 * all-providers request sets a heading and its list, and anything else shows the providers and the
 * recommended games. All three loads start empty, so the lists fill in as each load finishes.
 */
package com.telmerix.madslots.ui.screens.menu.search

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.usecases.content.GetProvidersUseCase
import com.telmerix.domain.usecases.content.GetRecommendedGamesUseCase
import com.telmerix.domain.usecases.games.GetAllGamesUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.SearchPageDestination
import com.telmerix.madslots.ui.home.GameButtons
import com.telmerix.madslots.ui.home.Heading
import com.telmerix.madslots.ui.home.ProviderButtons
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/**
 * Games whose name contains the typed text; before the player types, what the opening AppScreen asks
 * for (a category's or a provider's games, the providers), else the providers and the recommended games.
 */
@Composable
fun SearchPage(
    navigator: AppNavigator = koinInject(),
    getAllGames: GetAllGamesUseCase = koinInject(),
    getProviders: GetProvidersUseCase = koinInject(),
    getRecommendedGames: GetRecommendedGamesUseCase = koinInject(),
) {
    // Collected as state, so a new request for this route recomposes the page; the value is null
    // when no request is held.
    val requested = navigator.requestedScreens.collectAsState().value[SearchPageDestination.route]
    // Each produceState loads once while the page stays in composition, and a null result becomes
    // an empty list.
    val games by produceState(emptyList<GameItemDto>()) { value = getAllGames().orEmpty() }
    val providers by produceState(emptyList<Provider>()) { value = getProviders().orEmpty() }
    // Stays null until loaded, or when the use case returns null; the default view then shows only
    // the providers.
    val recommended by produceState<GameCategory?>(null) { value = getRecommendedGames() }
    // Saved across configuration changes, so a typed search survives rotation.
    var query by rememberSaveable { mutableStateOf("") }
    val place = GameLaunchPlace.SEARCH
    PlainPage(title = R.string.search) {
        OutlinedTextField(query, { query = it }, label = { Text(stringResource(R.string.searchGames)) }, singleLine = true)
        when {
            query.isNotBlank() -> {
                // The match is trimmed and case-insensitive: "  reels " matches a game named
                // "Lucky Reels". A game without a name never matches a non-blank query.
                val found = games.filter { it.friendlyName.orEmpty().contains(query.trim(), ignoreCase = true) }
                // The no-results text is added above an empty game list rather than in place of
                // it.
                if (found.isEmpty()) GenericText(stringResource(R.string.no_results))
                GameButtons(found, place)
            }
            requested is AppScreen.CategoryPage -> {
                // Without a title, the raw categoryId is used as the heading.
                Heading(requested.title ?: requested.categoryId)
                GameButtons(games.filter { requested.categoryId in it.categoryIds }, place)
            }
            requested is AppScreen.ProviderGamesPage -> {
                Heading(requested.providerName)
                GameButtons(games.filter { it.vendorId == requested.vendorId }, place)
            }
            requested is AppScreen.AllProvidersPage -> {
                Heading(stringResource(R.string.providers))
                // Providers carried by the request take the place of the loaded ones.
                ProviderButtons(requested.providers?.providers ?: providers)
            }
            else -> {
                Heading(stringResource(R.string.providers))
                ProviderButtons(providers)
                recommended?.let { category ->
                    Heading(category.title.orEmpty())
                    GameButtons(games.filter { category.categoryId in it.categoryIds }, place)
                }
            }
        }
    }
}
