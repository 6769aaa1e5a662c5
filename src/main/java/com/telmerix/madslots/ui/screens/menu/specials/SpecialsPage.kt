/*
 * Loads the promotions once on entry, keeps those whose visibility matches the player's sign-in
 * state, and then draws one of three things. These are the details of the promotion whose slug the
 * navigator's pending request for this route names, a no-specials text, or one card per promotion.
 * A null load result sets the failure flag, which adds an error text.
 */
package com.telmerix.madslots.ui.screens.menu.specials

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.content.promotion.Promotion
import com.telmerix.domain.usecases.content.GetPromotionsUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.SpecialsPageDestination
import com.telmerix.madslots.ui.home.PromotionCard
import com.telmerix.madslots.ui.home.PromotionDetails
import com.telmerix.madslots.ui.home.isShownTo
import com.telmerix.madslots.ui.home.isSignedIn
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The CMS promotions the player may see, or the page of the one that PromotionDetailsPage names. */
@Composable
fun SpecialsPage(getPromotions: GetPromotionsUseCase = koinInject(), navigator: AppNavigator = koinInject()) {
    var failed by remember { mutableStateOf(false) }
    // produceState starts at null, so until the load returns the page shows only its title; the
    // load runs once each time the page enters composition.
    val promotions by produceState<List<Promotion>?>(null) { value = getPromotions(); failed = value == null }
    val signedIn = isSignedIn()
    val requested = navigator.requestedScreens.collectAsState().value[SpecialsPageDestination.route]
    // Any other requested screen, or no request at all, gives a null id.
    val detailsId = (requested as? AppScreen.PromotionDetailsPage)?.promotionId
    PlainPage(title = R.string.promotions) {
        if (failed) GenericText(stringResource(R.string.somethingWentWrong))
        val shown = promotions?.filter { it.visibility.isShownTo(signedIn) } ?: return@PlainPage
        // A matching slug shows only that promotion's details, and the early return skips the
        // list.
        shown.firstOrNull { it.slugId == detailsId }?.let { return@PlainPage PromotionDetails(it) }
        if (shown.isEmpty()) GenericText(stringResource(R.string.noSpecials))
        shown.forEach { PromotionCard(it) }
    }
}
