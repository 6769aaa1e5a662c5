/*
 * Maps every AppScreen to the single navigation destination that shows it. AppNavigator uses that
 * destination's route both to navigate and as the key under which it stores the screen. Several
 * AppScreens share one destination; the stored screen lets the page tell which one opened it. The
 * when has no else branch, so the compiler requires a branch for every AppScreen, and a new screen
 * will not build until it is mapped here.
 */
package com.telmerix.madslots.ui.navigation

import com.telmerix.madslots.ui.destinations.*
import com.telmerix.presentation.screens.AppScreen

/** The destination each AppScreen opens; screens without a page of their own land on the nearest one. */
fun AppScreen.destination(): DirectionDestination = when (this) {
    // Home tabs and casino pages all resolve to the home destination, which AppNavigator pops back
    // to before opening it.
    AppScreen.ROOT, AppScreen.HomeScreen.Default, AppScreen.HomeScreen.Middle, AppScreen.HomeScreen.LiveCasino,
    AppScreen.HomeScreen.SlotsCasino, is AppScreen.CasinoLivePage, is AppScreen.CasinoSlotsPage -> HomeScreenDestination
    AppScreen.HomeScreen.Account, AppScreen.Settings.Default, AppScreen.AccountScreenPage -> AccountScreenDestination
    AppScreen.HomeScreen.Banking, AppScreen.BankingPage -> BankingScreenDestination
    AppScreen.HomeScreen.LootBox, AppScreen.LootBoxPage -> LootBoxPageDestination
    AppScreen.ATTPage -> ATTPageDestination
    // Screens with arguments match by type with is; objects match by equality. All history
    // variants here open the activity page.
    AppScreen.ActivityPage, is AppScreen.HistoryPage.Games, is AppScreen.HistoryPage.Withdrawals,
    AppScreen.HistoryPage.PendingWithdrawals -> ActivityPageDestination
    AppScreen.AddPhonePage -> AddPhoneScreenDestination
    AppScreen.AnimatedSplashScreenPage -> AnimatedSplashScreenDestination
    AppScreen.BalanceFullViewPage -> BalanceFullViewDestination
    // DepositPageWrapperPage lands here with campaign and method ids, which BankingDepositSection
    // reads back from AppNavigator; the plain BankingDepositSection object opens the same page
    // with no ids.
    AppScreen.BankingDepositSection, is AppScreen.DepositPageWrapperPage -> BankingDepositSectionDestination
    AppScreen.BankingWithdrawalSection, is AppScreen.WithdrawalPage -> BankingWithdrawSectionDestination
    AppScreen.ChangePasswordPage, AppScreen.Settings.ChangePassword -> ChangePasswordPageDestination
    AppScreen.ClosedOffersPage, AppScreen.Offers.Closed -> ClosedOffersPageDestination
    // Support and both help entries share the contact page.
    AppScreen.ContactUsPage, is AppScreen.SupportPage, AppScreen.HelpPageContact, AppScreen.HelpPageFAQ -> ContactUsPageDestination
    AppScreen.DebugPage -> DebugPageDestination
    AppScreen.DepositHistoryPage, is AppScreen.HistoryPage.Deposits -> DepositHistoryPageDestination
    AppScreen.DisconnectedPage -> DisconnectedPageDestination
    AppScreen.FTUVideoPage -> FTUVideoPageDestination
    AppScreen.FavoritesPage -> FavoritesPageDestination
    AppScreen.ForgotPasswordPage, is AppScreen.ResetPasswordPage -> ForgotPasswordPageDestination
    AppScreen.FreeSpinsPage, AppScreen.TimedFreeSpinsPage -> FreeSpinsPageDestination
    AppScreen.LicenseScreenPage, is AppScreen.LegalInfoPage -> LicensePageDestination
    AppScreen.LiveRtpPage -> LiveRtpPageDestination
    AppScreen.MarketingPreferencesPage, AppScreen.Settings.MarketingPreferences -> MarketingPreferencesPageDestination
    is AppScreen.MyDocumentsPage, is AppScreen.AccountValidationPage, is AppScreen.ProofValidationPage -> MyDocumentsPageDestination
    AppScreen.OffersTermsAndConditionsPage, AppScreen.WOfTermsAndConditionsPage -> OffersTermsAndConditionsPageDestination
    AppScreen.PaymentMethodsScreen -> PaymentMethodsScreenDestination
    AppScreen.PersonalInformationScreenPage -> PersonalInformationScreenDestination
    AppScreen.ProfilePage -> ProfilePageDestination
    AppScreen.PromoHistoryPages, is AppScreen.HistoryPage.Promotions -> PromoHistoryPageDestination
    AppScreen.RegisterSaferGambling -> RegisterSaferGamblingDestination
    AppScreen.RegisterScreenPage -> RegisterScreenDestination
    // Safer gambling, its tools, the questionnaire, the reality check setting and account closure
    // share one tab destination.
    AppScreen.PlayResponsiblyPage.SaferGambling, is AppScreen.PlayResponsiblyPage.Tools,
    AppScreen.PlayResponsiblyPage.GamblingQuestionnaire, AppScreen.Settings.RealityCheck,
    is AppScreen.AccountClosurePage -> SaferGamblingTabDestination
    // Search, categories and provider listings all open the search page.
    AppScreen.SearchPage, is AppScreen.CategoryPage, is AppScreen.ProviderGamesPage,
    is AppScreen.AllProvidersPage -> SearchPageDestination
    // Specials, promotions and the RAF screens share one destination.
    AppScreen.SpecialsPage, is AppScreen.PromotionsPage, is AppScreen.PromotionDetailsPage,
    AppScreen.RAFPage, AppScreen.RAFInfo -> SpecialsPageDestination
    AppScreen.LoginScreenPage -> LoginScreenDestination
    // The offer tabs and the Smartico page share the offers destination.
    AppScreen.Offers.Available, AppScreen.Offers.Active, AppScreen.Offers.InstantWins, AppScreen.AvailableOffersPage,
    is AppScreen.SmarticoPage -> OffersPageDestination
    is AppScreen.VerifyScreen -> VerifyScreenDestination
    is AppScreen.WebViewPage, is AppScreen.GamePage, is AppScreen.DemoGamePage, is AppScreen.WofGamePage,
    is AppScreen.GenericWebViewPage, is AppScreen.WithdrawalWebPage -> WebViewPageDestination
}
