/*
 * Chooses which status checkers guard each app screen. Koin supplies the checker instances, and
 * checkerForAppScreen maps an AppScreen to an ordered list of them. Public screens get none, and
 * screens reserved for signed-out users get the not-authenticated checker. Most other screens
 * start from the auth checker and add profile, KYC or withdrawal checks.
 */
package com.telmerix.presentation.checkers.base

import com.telmerix.presentation.checkers.AuthStatusChecker
import com.telmerix.presentation.checkers.CompletedProfileChecker
import com.telmerix.presentation.checkers.DepositLimitChangeChecker
import com.telmerix.presentation.checkers.ForceCompletedProfileChecker
import com.telmerix.presentation.checkers.KycLevelChecker
import com.telmerix.presentation.checkers.NotAuthenticatedStatusChecker
import com.telmerix.presentation.checkers.PhoneVerificationChecker
import com.telmerix.presentation.checkers.TermsConditionsChecker
import com.telmerix.presentation.checkers.WithdrawAmountChecker
import com.telmerix.presentation.screens.AppScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements StatusCheckerProvider, and Koin's inject() needs the KoinComponent supertype.
 */
class UKCheckersProvider: StatusCheckerProvider, KoinComponent {
    /**
     * Each inject() is a lazy delegate, so Koin resolves a dependency on its first read, not when
     * the property is declared.
     */
    private val authStatusChecker: AuthStatusChecker by inject()
    private val notAuthenticatedStatusChecker: NotAuthenticatedStatusChecker by inject()
    private val phoneVerificationChecker: PhoneVerificationChecker by inject()
    private val kycLevelChecker: KycLevelChecker by inject()
    private val homeKycLevelChecker: HomeKycLevelChecker by inject()
    private val completedProfileChecker: CompletedProfileChecker by inject()
    private val forceCompletedProfileChecker: ForceCompletedProfileChecker by inject()
    private val termsConditionsChecker: TermsConditionsChecker by inject()
    private val withdrawAmountChecker: WithdrawAmountChecker by inject()
    private val depositLimitChangeChecker: DepositLimitChangeChecker by inject()

    /**
     * Reading authStatusChecker here forces that injection while the provider is being
     * constructed, so Koin must be able to supply it by then.
     */
    private val baseAuthenticatedScreensCheckers: List<AuthStatusChecker> = listOf(
        authStatusChecker
    )

    private val restrictedWhenAuthenticatedCheckers: List<NotAuthenticatedStatusChecker> =
        listOf(
            notAuthenticatedStatusChecker
        )

    /**
     * The when arms are tested top to bottom, and the first match decides the result. A screen
     * listed in two arms only gets the first arm's list.
     */
    override fun checkerForAppScreen(appScreen: AppScreen): List<StatusChecker> = when {
        // "==" compares singleton screens, while "is" matches every instance of a screen class.
        // For example, a ResetPasswordPage with any arguments returns no checkers.
        appScreen == AppScreen.AnimatedSplashScreenPage ||
        appScreen == AppScreen.ChangePasswordPage ||
        appScreen == AppScreen.ForgotPasswordPage ||
        appScreen is AppScreen.ResetPasswordPage ||
        appScreen == AppScreen.HomeScreen.SlotsCasino ||
        appScreen == AppScreen.HomeScreen.LiveCasino ||
        appScreen is AppScreen.CategoryPage ||
        appScreen == AppScreen.FavoritesPage ||
        appScreen == AppScreen.SearchPage ||
        appScreen is AppScreen.VerifyScreen.Phone ||
        appScreen is AppScreen.VerifyScreen.Email ||
        appScreen is AppScreen.VerifyScreen.ResetPassword ||
        appScreen is AppScreen.SupportPage ||
        appScreen is AppScreen.GenericWebViewPage ||
        appScreen == AppScreen.HelpPageContact ||
        appScreen == AppScreen.RegisterSaferGambling ||
        appScreen is AppScreen.HelpPageFAQ ||
        appScreen is AppScreen.CasinoSlotsPage ||
        appScreen is AppScreen.CasinoLivePage ||
        appScreen is AppScreen.PromotionsPage ||
        appScreen is AppScreen.PlayResponsiblyPage.SaferGambling ||
        appScreen is AppScreen.LegalInfoPage ||
        appScreen is AppScreen.PromotionDetailsPage ||
        appScreen is AppScreen.LiveRtpPage ||
        appScreen is AppScreen.DisconnectedPage ||
        appScreen is AppScreen.AllProvidersPage ||
        appScreen is AppScreen.ProviderGamesPage -> emptyList()

        // The login, registration, license, ATT and FTU video screens get only the checker for
        // users who are not signed in.
        appScreen == AppScreen.LoginScreenPage ||
        appScreen == AppScreen.RegisterScreenPage ||
        appScreen == AppScreen.LicenseScreenPage ||
        appScreen == AppScreen.ATTPage ||
        appScreen == AppScreen.FTUVideoPage -> restrictedWhenAuthenticatedCheckers

        // "+" builds a new list with the auth checker first, then the profile and KYC checkers in
        // that order.
        appScreen is AppScreen.DepositPageWrapperPage -> baseAuthenticatedScreensCheckers + listOf(forceCompletedProfileChecker, kycLevelChecker)

        appScreen is AppScreen.GamePage || appScreen == AppScreen.LootBoxPage -> baseAuthenticatedScreensCheckers + listOf(forceCompletedProfileChecker, kycLevelChecker)

        // The default home tab returns four checkers in this fixed order, and the auth checker is
        // not among them.
        appScreen == AppScreen.HomeScreen.Default -> {
            listOf(
                phoneVerificationChecker,
                completedProfileChecker,
                termsConditionsChecker,
                depositLimitChangeChecker,
            )
        }

        appScreen is AppScreen.PaymentMethodsScreen -> baseAuthenticatedScreensCheckers + listOf(forceCompletedProfileChecker, kycLevelChecker)

        // Withdrawals use the same list as deposits plus the withdrawal amount check, so four
        // checkers in total. Any screen that matches no arm, including a newly added AppScreen
        // subtype, falls to the last arm and gets only the auth checker.
        appScreen is AppScreen.WithdrawalPage -> baseAuthenticatedScreensCheckers + listOf(forceCompletedProfileChecker, kycLevelChecker, withdrawAmountChecker)

        else -> baseAuthenticatedScreensCheckers
    }
}
