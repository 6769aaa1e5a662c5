/*
 * Builds the deposit screen as one PlainPage driven by DepositPageViewModel. The view model is
 * created with the campaign and method ids from the AppScreen that AppNavigator stored for this
 * route, and the page redraws only from the state it collects. Taps call view model methods, which
 * update that state. Three effects handle one-off events: the screen-open call, a phone reload on
 * every resume, and a payment response or a finished Google Pay task. Choice and Figure are the
 * shared row layouts for radio picks and label-value lines.
 */
package com.telmerix.madslots.ui.home.banking.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.MethodTypeDto
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.BankingDepositSectionDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.modules.cashier.DepositPageViewModel
import com.telmerix.presentation.modules.cashier.model.CashierErrorType
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.currency.CurrencyUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The deposit section: methods, amount, the bonuses for the method (and those that need another),
 * the figures of the chosen deposit, the phone for a mobile method, and deposit. The campaign and
 * method ids come from the DepositPageWrapperPage that opened it.
 */
@Composable
fun BankingDepositSection() {
    // Reads the last AppScreen stored for this route. The cast gives null when nothing was stored
    // or when another screen on the same route was stored, such as the plain
    // AppScreen.BankingDepositSection, so both ids then reach the view model as null.
    val opened = koinInject<AppNavigator>().requestedScreen(BankingDepositSectionDestination.route) as? AppScreen.DepositPageWrapperPage
    // The ids go to the Koin view model factory as parameters, campaign id first, then method id.
    val vm = koinViewModel<DepositPageViewModel> { parametersOf(opened?.campaignId, opened?.methodId) }
    val dispatch = koinInject<ActionDispatch>()
    // viewState carries the loading flag used by the deposit button; its data holds the form state
    // read throughout the page.
    val viewState by vm.stateData.collectAsState()
    val state = viewState.data

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.onScreenOpen() }
    // Runs on every resume, so the phone list is fetched again each time the screen comes back to
    // the foreground, not only on first open; there is nothing to undo on pause.
    LifecycleResumeEffect(Unit) {
        vm.getPhoneNumbers()
        onPauseOrDispose {}
    }
    // Re-runs whenever the response changes; a null response returns at once, so clearing it below
    // does not start another round of work.
    LaunchedEffect(state.paymentResponse) {
        val response = state.paymentResponse ?: return@LaunchedEffect
        // Only a response with a url opens the web view; one without a url is cleared without
        // navigating.
        response.url?.let { dispatch.navigateTo(AppScreen.WebViewPage(it)) }
        vm.clearPaymentResponse()
    }
    // Keyed on the completion flag alone, so the task is read only when that flag changes; a set
    // flag with no task is ignored.
    LaunchedEffect(state.isGooglePayCompleted) {
        val task = state.googlePayTask
        if (!state.isGooglePayCompleted || task == null) return@LaunchedEffect
        // Success is tested first, then cancellation; any other ending counts as an error, so a
        // task that is neither successful nor cancelled calls onGooglePayError.
        when {
            task.isSuccessful -> vm.onGooglePaySuccess(task.result)
            task.isCanceled -> vm.onGooglePayCancelled()
            else -> vm.onGooglePayError()
        }
    }

    PlainPage(title = R.string.deposit) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            val symbol = ac.appConfig.currencySymbol.symbol
            // Formats amounts in the deposit's currency when the state has one, else in the app's
            // symbol; every money figure below goes through it.
            val money = { value: Double -> CurrencyUtils.getFormattedCurrencyText(value, state.currency ?: symbol) }
            // Each heading gets 12dp of space above it, so the sections read as separate blocks.
            val heading = @Composable { text: Int ->
                Spacer(Modifier.height(12.dp))
                GenericText(text = stringResource(text), style = fonts.subtitle1)
            }

            // The KYC notice only adds text; nothing below is hidden or disabled by it.
            if (state.isKycRequired) {
                GenericText(text = stringResource(R.string.checker_kyclevelnot1_message), color = color(R.color.error), style = fonts.body2)
            }
            heading(R.string.selectPaymentMethod)
            // With no methods loaded there are no rows. A label is the method name, else its
            // method id, else empty.
            state.methods?.methods?.forEach { method ->
                Choice(method.name ?: method.method.orEmpty(), state.selectedPaymentMethod == method, fonts.body2) { vm.onMethodSelected(method) }
            }

            heading(R.string.selectAmountToDeposit)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A quick amount goes through updateAmount as text, the same path as typing. Its
                // label uses the app symbol rather than the deposit currency.
                vm.predefinedAmounts.forEach { amount ->
                    OutlinedButton(onClick = { vm.updateAmount(amount.toString()) }, modifier = Modifier.weight(1f)) {
                        Text(symbol + amount)
                    }
                }
            }
            OutlinedTextField(
                value = state.amount.orEmpty(),
                onValueChange = vm::updateAmount,
                label = { Text(stringResource(R.string.depositAmount)) },
                isError = state.isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth(),
            )
            // At most one limit message shows, chosen by the error type. A missing limit prints as
            // zero, and a null error type draws nothing.
            when (state.cashierErrorType) {
                CashierErrorType.MinAmount -> stringResource(R.string.minAmountIsS, money(state.minAmount ?: 0.0))
                CashierErrorType.MaxAmount -> stringResource(R.string.maxAmountIsS, money(state.maxAmount ?: 0.0))
                null -> null
            }?.let { GenericText(text = it, color = color(R.color.error), style = fonts.caption) }

            heading(R.string.availableBonuses)
            // The no-bonus entry gets its own label and also counts as selected while no campaign
            // is chosen.
            state.availableBonusesForSelectedPayment.forEach { campaign ->
                val isNoBonus = campaign == state.noBonusCampaign
                Choice(
                    if (isNoBonus) stringResource(R.string.noBonus) else campaign.title.orEmpty(),
                    state.selectedCampaign == campaign || (isNoBonus && state.selectedCampaign == null),
                    fonts.body2,
                ) { vm.onBonusSelected(campaign) }
            }
            // Bonuses tied to other methods are listed only when there are some; tapping one
            // records it as the chosen unavailable bonus.
            if (state.unavailableBonusesForSelectedPayment.isNotEmpty()) {
                heading(R.string.bonusesForOtherPaymentMethods)
                state.unavailableBonusesForSelectedPayment.forEach { campaign ->
                    GenericText(
                        text = campaign.title.orEmpty(),
                        modifier = Modifier.fillMaxWidth().clickable { vm.updateSelectedUnavailableBonus(campaign) }.padding(vertical = 4.dp),
                        style = fonts.body2,
                    )
                    // Only the tapped bonus lists the methods that unlock it, joined with a comma
                    // and a space, so methods A and B give "A, B".
                    if (state.unavailableCampaign == campaign) {
                        GenericText(
                            text = state.paymentMethodsForSelectedUnavailableBonus.joinToString { it.name ?: it.method.orEmpty() },
                            style = fonts.caption,
                        )
                    }
                }
            }

            Spacer(Modifier.height(12.dp))
            // The fee label is filled with the ukFee text, or a formatted zero when that is null;
            // the value is the first part of the fee pair.
            Figure(stringResource(R.string.fee_formatted, state.ukFee ?: money(0.0)), money(state.fee.first), fonts.body2)
            Figure(stringResource(R.string.youPay), money(state.youPay), fonts.body2)
            Figure(stringResource(R.string.youGet), money(state.youGet), fonts.body2)
            // Each row from here on shows only when its value is non-null; wagering and the spin
            // and free-bonus counts appear as given, the rest as money.
            state.wagering?.let { Figure(stringResource(R.string.wagering), it, fonts.body2) }
            state.cash?.let { Figure(stringResource(R.string.cash), money(it), fonts.body2) }
            state.promo?.let { Figure(stringResource(R.string.bonus), money(it), fonts.body2) }
            state.freeSpins?.let { Figure(stringResource(R.string.freeSpins), it, fonts.body2) }
            state.freeBonus?.let { Figure(stringResource(R.string.freeBonus), it, fonts.body2) }
            state.timedFreeSpins?.let { Figure(stringResource(R.string.timedFreeSpins), it, fonts.body2) }
            state.freeBet?.let { Figure(stringResource(R.string.freeBets), money(it), fonts.body2) }

            // The phone picker appears only for a mobile method, using the list fetched on resume.
            if (state.selectedPaymentMethod?.methodType == MethodTypeDto.mobile) {
                heading(R.string.selectPhoneNumber)
                state.phoneNumbers.forEach { phone ->
                    Choice(phone.phoneNumber, state.selectedPhoneNumber == phone, fonts.body2) { vm.onPhoneNumberSelected(phone) }
                }
            }

            TextButton(onClick = vm::onDepositLimitClick) { Text(stringResource(R.string.depositLimit)) }
            val isGooglePay = state.selectedPaymentMethod?.methodType == MethodTypeDto.googlePay
            // A Google Pay method pays through its own button, shown only while Google Pay is ready.
            if (!isGooglePay || state.isGooglePayVisible) {
                // Disabled while the view model reports loading, so it cannot be tapped again
                // during a request.
                Button(onClick = vm::onDepositClick, enabled = !viewState.isLoading, modifier = Modifier.fillMaxWidth()) {
                    // For Google Pay the button shows the method's name instead of the generic
                    // deposit label.
                    Text(if (isGooglePay) state.selectedPaymentMethod?.name.orEmpty() else stringResource(R.string.deposit))
                }
            }
        }
    }
}

/**
 * The whole Row is the selectable target and the RadioButton has no click handler, so a tap
 * anywhere on the row calls onClick once.
 */
@Composable
private fun Choice(text: String, selected: Boolean, style: TextStyle, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        GenericText(text = text, style = style)
    }
}

/**
 * The label sits at the start and the value is pushed to the end of the row.
 */
@Composable
private fun Figure(label: String, value: String, style: TextStyle) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        GenericText(text = label, style = style)
        GenericText(text = value, style = style)
    }
}
