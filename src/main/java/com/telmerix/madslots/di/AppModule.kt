/*
 * Declares the app-level Koin definitions: singletons for events, dialogs, country and currency
 * settings and navigation, a UK status-checker set, and the screen ViewModels. Checkers are
 * factories, so each consumer gets its own instance, while ViewModels take their dependencies from
 * any module loaded in App.
 */
package com.telmerix.madslots.di

import com.telmerix.commonui.compowrapper.AppConfig
import com.telmerix.commonui.compowrapper.CurrencySymbol
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.dialogs.DialogActions
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.checkers.AuthStatusChecker
import com.telmerix.presentation.checkers.CompletedProfileChecker
import com.telmerix.presentation.checkers.DepositLimitChangeChecker
import com.telmerix.presentation.checkers.ForceCompletedProfileChecker
import com.telmerix.presentation.checkers.KycLevelChecker
import com.telmerix.presentation.checkers.NotAuthenticatedStatusChecker
import com.telmerix.presentation.checkers.PhoneVerificationChecker
import com.telmerix.presentation.checkers.TermsConditionsChecker
import com.telmerix.presentation.checkers.WithdrawAmountChecker
import com.telmerix.presentation.checkers.base.HomeKycLevelChecker
import com.telmerix.presentation.checkers.base.StatusCheckerProvider
import com.telmerix.presentation.checkers.base.UKCheckersProvider
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.presentation.modules.banking.PaymentMethodsScreenViewModel
import com.telmerix.presentation.modules.cashier.DepositPageViewModel
import com.telmerix.presentation.modules.documents.ProofValidationViewModel
import com.telmerix.presentation.modules.offers.AvailableOffersViewModel
import com.telmerix.presentation.modules.offers.InstantWinsViewModel
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.utils.config.DefaultCountryConfig
import com.telmerix.utils.currency.CurrencyUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // MainActivity collects this one instance's events, so an event posted to any other
    // ActionDispatch instance would go unheard.
    single { ActionDispatch() }
    single { SAMessageQueue() }
    single { DefaultCountryConfig(name = "GB", currency = "GBP") }
    // The symbol is looked up once, when AppConfig is first requested. If getCurrencyType or its
    // symbol is null, the symbol is empty. DepositPageViewModel reads its currencySymbol from
    // here.
    single { AppConfig(CurrencySymbol(CurrencyUtils.getCurrencyType(get<DefaultCountryConfig>().currency)?.symbol ?: "")) }
    // This is the instance that MainActivity attaches its nav controller to.
    single { AppNavigator(get(), get()) }
    single { DialogActions(get(), get(), get(), get()) }

    // Anything asking for StatusCheckerProvider gets UKCheckersProvider. A different provider is
    // chosen by changing this one binding.
    single<StatusCheckerProvider> { UKCheckersProvider() }
    // Each get() builds a new checker, so DepositPageViewModel's kycLevelChecker, for example, is
    // shared with no other consumer.
    factory { AuthStatusChecker(get()) }
    factory { NotAuthenticatedStatusChecker(get()) }
    factory { PhoneVerificationChecker(get()) }
    factory { KycLevelChecker(get()) }
    factory { HomeKycLevelChecker(get(), get()) }
    factory { CompletedProfileChecker(get()) }
    factory { ForceCompletedProfileChecker(get()) }
    factory { TermsConditionsChecker(get()) }
    factory { WithdrawAmountChecker(get(), get()) }
    factory { DepositLimitChangeChecker(get()) }

    // Each positional get() is resolved by its constructor parameter's type. Adding a parameter
    // needs one more get() here and a definition for that type in a loaded module, or creation
    // fails at runtime.
    viewModel { AccountBalanceViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PaymentMethodsScreenViewModel(get(), get(), get(), get(), get()) }
    // The two parameters are destructured in order, so parametersOf("c1", null) preselects
    // campaign c1 and no method. appName needs the Android context set in App, and
    // predefinedAmounts follows the declaration order of PredefinedAmounts.
    viewModel { (campaignId: String?, methodId: String?) ->
        DepositPageViewModel(
            preselectedCampaignId = campaignId,
            preselectedMethodId = methodId,
            getPaymentMethodsUseCase = get(),
            getPaymentInfoUseCase = get(),
            getPhoneNumbersUseCase = get(),
            acceptedPaymentMethods = get(),
            getCanUseGooglePay = get(),
            getLoadPaymentDataUseCase = get(),
            kycLevelChecker = get(),
            depositTracker = get(),
            predefinedAmounts = DepositPageViewModel.PredefinedAmounts.entries.map { it.amount },
            currencySymbol = get<AppConfig>().currencySymbol.symbol,
            countryConfig = get(),
            appName = androidContext().getString(R.string.app_name),
            navRemote = get(),
        )
    }
    viewModel { ProofValidationViewModel(get(), get(), get(), get(), get()) }
    viewModel { AvailableOffersViewModel(get(), get(), get()) }
    viewModel { InstantWinsViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
