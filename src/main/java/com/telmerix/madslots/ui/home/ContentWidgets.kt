/*
 * Provides small lobby widgets that turn content models into headings, texts and buttons. Each
 * button acts through the injected ActionDispatch, either opening a screen or following an app
 * link. Visibility checks combine the flag from isSignedIn with WidgetVisibility.isShownTo. For
 * example, a DEMO widget shows while signedIn is false and disappears once the player logs in,
 * while an ALL widget shows in both cases.
 */
package com.telmerix.madslots.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.auth.AuthStatus
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.helpers.WidgetVisibility
import com.telmerix.domain.models.content.promotion.Promotion
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** DEMO widgets are for signed-out players, AUTHENTICATED ones for signed-in players, ALL for everyone. */
fun WidgetVisibility.isShownTo(signedIn: Boolean): Boolean =
    this == WidgetVisibility.ALL || this == if (signedIn) WidgetVisibility.AUTHENTICATED else WidgetVisibility.DEMO

/**
 * Recomposes whenever the auth status flow emits. Only LoggedIn counts as signed in; every other
 * status reads as signed out.
 */
@Composable
fun isSignedIn(authStatus: AuthStatusUseCase = koinInject()): Boolean =
    authStatus().collectAsState().value.authStatus == AuthStatus.LoggedIn

/**
 * The section heading used by the lobby widgets, with 16 dp of space above it.
 */
@Composable
fun Heading(text: String) = GenericText(text, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.h6)

/** A button that follows the link; nothing when there is no link or no text. */
@Composable
fun LinkButton(text: String?, link: AppLink?, dispatch: ActionDispatch = koinInject()) {
    // Skips both an empty and a null text, so a link without a label draws nothing rather than a
    // blank button.
    if (text.isNullOrEmpty() || link == null) return
    Button(onClick = { dispatch.performUIAction(UIAction.AppLinkAction(link)) }) { Text(text) }
}

/** A promotion's card; its button opens the promotion's page. */
@Composable
fun PromotionCard(promotion: Promotion, dispatch: ActionDispatch = koinInject()) = ConfigWrapper { ac ->
    Heading(promotion.cardTitle)
    GenericText(promotion.cardDescription, style = ac.lookPack.fontPack.body2)
    GenericText(promotion.cardDisclaimer, style = ac.lookPack.fontPack.caption)
    // An empty button text hides only the button. The card's texts are drawn even when they are
    // empty.
    if (promotion.cardButtonText.isNotEmpty()) {
        Button(onClick = { dispatch.navigateTo(AppScreen.PromotionDetailsPage(promotion.slugId)) }) { Text(promotion.cardButtonText) }
    }
}

/** A promotion's page: its title, content, content button and terms. */
@Composable
fun PromotionDetails(promotion: Promotion) = ConfigWrapper { ac ->
    Heading(promotion.cardTitle)
    GenericText(promotion.content, style = ac.lookPack.fontPack.body2)
    // Draws nothing when the promotion has no content button text or no action.
    LinkButton(promotion.contentButtonText, promotion.contentButtonAction)
    GenericText(promotion.termsAndConditions, style = ac.lookPack.fontPack.caption)
}

/**
 * Draws one text button per game, in list order, each opening that game with the given launch
 * place.
 */
@Composable
fun GameButtons(games: List<GameItemDto>, launchPlace: GameLaunchPlace, dispatch: ActionDispatch = koinInject()) =
    games.forEach { game ->
        TextButton(onClick = { dispatch.navigateTo(AppScreen.GamePage(game.gameId, false, false, launchPlace)) }) {
            Text(game.friendlyName ?: game.gameId)
        }
    }

@Composable
fun ProviderButtons(providers: List<Provider>, dispatch: ActionDispatch = koinInject()) =
    providers.forEach { provider ->
        val vendor = provider.vendor ?: return@forEach
        // Providers without a vendor were skipped above. For example, a provider with a vendor but
        // no name is labelled with the vendor, which is then passed as both name and vendor.
        val name = provider.name ?: vendor
        TextButton(onClick = { dispatch.navigateTo(AppScreen.ProviderGamesPage(name, vendor)) }) { Text(name) }
    }
