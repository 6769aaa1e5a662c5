/*
 * Declares the app's single root navigation graph and every destination it can reach by route.
 */
package com.telmerix.madslots.ui

import com.telmerix.madslots.ui.destinations.*

/** The app's navigation graph; the animated splash opens first. */
object NavGraphs {
    // A destination left out of this list has no entry in the route map, so it cannot be found by
    // its route; the start destination is listed too for the same reason. The alphabetical order
    // is only for reading and has no effect, except that the later of two destinations with the
    // same route is kept. No nested graphs are given, so all screens sit at one level.
    val root = NavGraph(
        route = "root",
        startRoute = AnimatedSplashScreenDestination,
        destinations = listOf(
            ATTPageDestination,
            AccountScreenDestination,
            ActivityPageDestination,
            AddPhoneScreenDestination,
            AnimatedSplashScreenDestination,
            BalanceFullViewDestination,
            BankingDepositSectionDestination,
            BankingScreenDestination,
            BankingWithdrawSectionDestination,
            ChangePasswordPageDestination,
            ClosedOffersPageDestination,
            ContactUsPageDestination,
            DebugPageDestination,
            DepositHistoryPageDestination,
            DisconnectedPageDestination,
            FTUVideoPageDestination,
            FavoritesPageDestination,
            ForgotPasswordPageDestination,
            FreeSpinsPageDestination,
            HomeScreenDestination,
            LicensePageDestination,
            LiveRtpPageDestination,
            LoginScreenDestination,
            LootBoxPageDestination,
            MarketingPreferencesPageDestination,
            MyDocumentsPageDestination,
            OffersPageDestination,
            OffersTermsAndConditionsPageDestination,
            PaymentMethodsScreenDestination,
            PersonalInformationScreenDestination,
            ProfilePageDestination,
            PromoHistoryPageDestination,
            RegisterSaferGamblingDestination,
            RegisterScreenDestination,
            SaferGamblingTabDestination,
            SearchPageDestination,
            SpecialsPageDestination,
            VerifyScreenDestination,
            WebViewPageDestination,
        ),
    )
}
