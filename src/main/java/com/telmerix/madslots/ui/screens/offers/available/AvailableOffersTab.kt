/*
 * Draws the list of available offers and the bottom sheet that walks the player through one offer,
 * both from the same AvailableOffersViewModel state. The tab lists the promotions filtered by the
 * selected filter tab and reports card and claim clicks back. The sheet appears once the state
 * holds an open flag and a selected promotion. The sheet keeps no state of its own. Every button
 * calls back into the view model, and the sheet redraws from whatever step, promotion and prize
 * that state then holds.
 */
package com.telmerix.madslots.ui.screens.offers.available

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.R
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.ClaimConditionType
import com.telmerix.domain.models.business.PromotionModel
import com.telmerix.presentation.modules.offers.AvailableOffersViewModel
import com.telmerix.presentation.modules.offers.available.InformationColumn
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersBottomSheetContentStep
import com.telmerix.presentation.modules.offers.available.constants.AvailableOffersTabItems

/** The available offers: filter tabs, then a card per offer (opening its details) with its remaining time and claim. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AvailableOffersTab(vm: AvailableOffersViewModel) {
    // The fetch runs each time the tab enters composition, so switching to another offers tab and
    // back loads the promotions again.
    LaunchedEffect(vm) { vm.getPromotions() }
    val viewState = vm.stateData.collectAsState().value
    val selectedTab = viewState.data.selectedTab
    ConfigWrapper { ac ->
        val fonts = ac.lookPack.fontPack
        // The selected index is the enum ordinal, which lines up because the tabs are emitted in
        // the entries order.
        TabRow(selectedTabIndex = selectedTab.ordinal) {
            AvailableOffersTabItems.entries.forEach { item ->
                val title = when (item) {
                    AvailableOffersTabItems.ALL -> R.string.all
                    AvailableOffersTabItems.AVAILABLE -> R.string.available
                    AvailableOffersTabItems.CLAIMABLE -> R.string.claim
                }
                Tab(selected = item == selectedTab, onClick = { vm.onUpdateSelectedTab(item) }, text = { Text(stringResource(title)) })
            }
        }
        // While loading, the spinner replaces the list, and the early return leaves only the
        // filter row above it.
        if (viewState.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
            return@ConfigWrapper
        }
        // The filtering for ALL, AVAILABLE and CLAIMABLE is done by the view model; the tab only
        // draws its result.
        val promotions = vm.getFilteredPromotions(selectedTab)
        // An empty result shows the no-offers text, and the loop below then draws nothing.
        if (promotions.isEmpty()) GenericText(stringResource(R.string.noAvailableOffers), Modifier.padding(top = 16.dp), style = fonts.body2)
        promotions.forEach { promotion ->
            // The card opens the offer's details
            Card(onClick = { vm.onPromotionDetailsClick(promotion) }, Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        GenericText(promotion.title.orEmpty(), style = fonts.h6)
                        promotion.description?.let { GenericText(it, style = fonts.body2) }
                        remainingTime(promotion)?.let {
                            GenericText(it, Modifier.padding(top = 4.dp), color = color(R.color.availableOffersSecondaryGray), style = fonts.caption)
                        }
                    }
                    // The button takes its own clicks, so a claim tap does not also trigger the
                    // card's details click; its label follows claimText.
                    Button(onClick = { vm.onClaimButtonClick(promotion) }) { Text(stringResource(claimText(promotion))) }
                }
            }
        }
    }
}

/** The bottom sheet over the page, showing the view model's step for the selected offer. */
@Composable
fun AvailableOffersSheet(vm: AvailableOffersViewModel) {
    val state = vm.stateData.collectAsState().value.data
    val promotion = state.selectedPromotion
    // The sheet is drawn only when the flag is set and a promotion is selected; if either is
    // missing, nothing is shown.
    if (!state.isBottomSheetOpen || promotion == null) return
    Box(Modifier.fillMaxSize()) {
        // A 40% black scrim covers the page and closes the sheet on a tap outside the panel. It is
        // drawn first, so the panel sits above it.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable { vm.setBottomSheetState(false) })
        // Only the top corners are rounded because the panel rests on the bottom edge.
        Surface(Modifier.fillMaxWidth().align(Alignment.BottomCenter), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
            ConfigWrapper { ac ->
                val fonts = ac.lookPack.fontPack
                // The content scrolls, so long reward lists or many conditions stay reachable on
                // short screens.
                Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                    GenericText(promotion.title.orEmpty(), style = fonts.h6)
                    // Each step shows different content under the same title; which step applies
                    // comes from the view model state.
                    when (state.bottomSheetContentStep) {
                        AvailableOffersBottomSheetContentStep.CLAIM -> {
                            // One information block is drawn per reward entry, and a null list
                            // draws none. The free-spin, timed-spin and ticket game lists come
                            // from the sheet state and are the same for every entry.
                            promotion.promotions?.forEach {
                                InformationColumn(
                                    cashPromotionDetail = it.cash,
                                    promoAmountDetail = it.promo,
                                    freeSpin = it.freeSpin,
                                    freeTickets = it.freeTickets,
                                    freeSpinGames = state.freeSpinGames,
                                    timedFreeSpin = it.timedFreeSpin,
                                    timedFreeSpinGames = state.timedFreeSpinGames,
                                    freeTicketsGames = state.freeTickets,
                                )
                            }
                            // The wagering, deposit, expiry and return terms belong to the
                            // promotion as a whole, so they follow the reward blocks once.
                            InformationColumn(
                                wageringAmount = promotion.wageringAmount,
                                wageringType = promotion.wageringType,
                                minDepositAmount = promotion.minDepositAmount,
                                expirationDays = promotion.expirationDays,
                                returnAmount = promotion.returnAmount,
                            )
                            TextButton(onClick = vm::onTermsClick) { Text(stringResource(R.string.clickTermsAndConditions)) }
                            // Uses the same label rule as the card, so the card and the sheet
                            // always show the same claim or deposit text.
                            Button(onClick = { vm.onClaimButtonClick(promotion) }, Modifier.fillMaxWidth()) {
                                Text(stringResource(claimText(promotion)))
                            }
                        }

                        AvailableOffersBottomSheetContentStep.CONDITIONS -> {
                            GenericText(stringResource(R.string.makeSureAllConditionsAreFulfilled), Modifier.padding(vertical = 8.dp), style = fonts.body2)
                            // A met condition shows a check mark. An unmet one shows an arrow that
                            // passes its type to the view model; a condition with a null type
                            // still gets the arrow, but the tap does nothing.
                            promotion.conditions.forEach { condition ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    GenericText(stringResource(conditionText(condition.type)), Modifier.weight(1f), style = fonts.body2)
                                    if (condition.isMet) Text("✓", Modifier.padding(12.dp))
                                    else TextButton(onClick = { condition.type?.let(vm::onConditionArrowClick) }) { Text("→") }
                                }
                            }
                        }

                        AvailableOffersBottomSheetContentStep.ALTERNATIVE_SELECT_PRIZE -> {
                            GenericText(stringResource(R.string.youCanChooseOnePrize), Modifier.padding(vertical = 8.dp), style = fonts.body2)
                            // Tapping a prize hands it to the view model, and the confirm step
                            // reads it back as selectedPrize.
                            promotion.prizes.forEach { prize ->
                                OutlinedButton(onClick = { vm.onUpdateSelectedPrize(prize) }, Modifier.fillMaxWidth()) { Text(prize.title.orEmpty()) }
                            }
                        }

                        AvailableOffersBottomSheetContentStep.ALTERNATIVE_CONFIRM_SELECTION -> {
                            // With no prize selected, the text shows an empty name.
                            GenericText(stringResource(R.string.youChose, state.selectedPrize?.title.orEmpty()), Modifier.padding(top = 8.dp), style = fonts.subtitle1)
                            GenericText(stringResource(R.string.selectionCanNotBeChangedLater), Modifier.padding(vertical = 8.dp), style = fonts.body2)
                            // Only this step calls onClaimRequest; the claim step and the cards go
                            // through onClaimButtonClick.
                            Button(onClick = { vm.onClaimRequest() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.confirm)) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * An offer that is not claimable shows the deposit label, on both the card and the sheet.
 */
private fun claimText(promotion: PromotionModel) = if (promotion.isClaimable) R.string.claim else R.string.deposit

/**
 * Phone, email and identity checks have their own texts; a null type or any other type falls back
 * to the deposit-count text.
 */
private fun conditionText(type: ClaimConditionType?) = when (type) {
    ClaimConditionType.PhoneVerified -> R.string.verifyPhoneNumber
    ClaimConditionType.EmailVerified -> R.string.verifyEmailAdress
    ClaimConditionType.KYCDone -> R.string.verifyIdentity
    else -> R.string.verifyDepositCount
}

/** Null until the expiry timer has run once, or when the offer never expires. */
@Composable
private fun remainingTime(promotion: PromotionModel): String? {
    // Millis are cut to whole seconds, so 1,999 ms gives 1 s. A null remaining time returns null
    // before the expired flag is looked at.
    val seconds = (promotion.remainingTimeMillis ?: return null) / 1000
    return when {
        promotion.isExpired == true -> stringResource(R.string.expired)
        // For example, 90,061,000 ms is 90,061 s, which is at least a day, so the text shows 1
        // day. By contrast, 3,725 s goes to the else branch and shows 1 h, 2 min and 5 s.
        seconds >= DAY_SECONDS -> stringResource(R.string.expiresInDays, seconds / DAY_SECONDS)
        else -> stringResource(R.string.expires_in_hms, seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}

/**
 * Seconds in a day, 24 × 60 × 60.
 */
private const val DAY_SECONDS = 86_400L
