/*
 * Builds the offers page around one AvailableOffersViewModel that the Available tab and its bottom
 * sheet share. The sheet is drawn over the whole page rather than inside it. The navigator's
 * pending request for this route picks the starting tab. The tab index then decides which body is
 * drawn and whether the sheet may show. The Active tab reads its bonuses from the account balance
 * view model instead.
 */
package com.telmerix.madslots.ui.screens.offers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.R
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.OffersPageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.madslots.ui.screens.offers.active.AmountBonus
import com.telmerix.madslots.ui.screens.offers.available.AvailableOffersSheet
import com.telmerix.madslots.ui.screens.offers.available.AvailableOffersTab
import com.telmerix.madslots.ui.screens.offers.instantwins.InstantWinsTab
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.presentation.modules.offers.AvailableOffersViewModel
import com.telmerix.presentation.screens.AppScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The offers page: tabs Available, Active and Instant wins; the requested AppScreen picks the tab. */
@Composable
fun OffersPage() {
    val requested by koinInject<AppNavigator>().requestedScreens.collectAsState()
    val screen = requested[OffersPageDestination.route]
    // Keyed on the request, so a new request resets the choice: Active gives 1, Instant wins or a
    // Smartico page gives 2, and anything else, including no request, gives 0. A tab the player
    // taps holds until the request changes.
    var tab by remember(screen) {
        mutableIntStateOf(
            when (screen) {
                AppScreen.Offers.Active -> 1
                AppScreen.Offers.InstantWins, is AppScreen.SmarticoPage -> 2
                else -> 0
            }
        )
    }
    // The same instance goes to the Available tab and to the sheet, so both read and change one
    // state.
    val offers: AvailableOffersViewModel = koinViewModel()
    // One expiry timer for the page's view model, also after coming back from another page
    var timerStarted by rememberSaveable { mutableStateOf(false) }
    // The flag is saved with the page state and set after the first call. When the effect restarts
    // on a return to the page, it finds the flag true and skips the timer.
    LaunchedEffect(offers) {
        if (!timerStarted) offers.startExpirationTimer()
        timerStarted = true
    }
    // The sheet counts as open only on the Available tab, the same condition under which it is
    // drawn below.
    val sheetOpen = tab == 0 && offers.stateData.collectAsState().value.data.isBottomSheetOpen
    Box(Modifier.fillMaxSize()) {
        // Under the open sheet the page is out of reach, as under a modal
        Box(if (sheetOpen) Modifier.clearAndSetSemantics {} else Modifier) {
            PlainPage(title = R.string.offers) {
                TabRow(selectedTabIndex = tab) {
                    // The order of these titles gives the indices 0, 1 and 2 that the when below
                    // and the mapping from the requested screen rely on.
                    listOf(R.string.availableOffers, R.string.activeOffers, R.string.instantWins).forEachIndexed { index, title ->
                        Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
                    }
                }
                when (tab) {
                    0 -> AvailableOffersTab(offers)
                    1 -> ActiveOffers()
                    else -> InstantWinsTab(onShowOffers = { tab = 0 })
                }
            }
        }
        // Drawn after the page inside the same Box, so it lies on top of it; leaving tab 0 removes
        // it, but the view model's open flag is left as it was.
        if (tab == 0) AvailableOffersSheet(offers)
    }
}

/**
 * Lists the bonuses already held, taken from the account balance view model: each shows its title
 * and amount view, and an empty list shows the no-bonus text.
 */
@Composable
private fun ActiveOffers() {
    val balance: AccountBalanceViewModel = koinViewModel()
    val offers = balance.stateData.collectAsState().value.data.offer
    ConfigWrapper { ac ->
        if (offers.isEmpty()) GenericText(stringResource(R.string.noBonus), Modifier.padding(top = 16.dp), style = ac.lookPack.fontPack.body2)
        offers.forEach { offer ->
            GenericText(offer.title.orEmpty(), Modifier.padding(top = 16.dp), style = ac.lookPack.fontPack.subtitle1)
            AmountBonus(offer)
        }
    }
}
