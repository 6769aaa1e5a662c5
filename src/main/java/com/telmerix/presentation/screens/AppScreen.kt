/*
 * Defines the closed set of navigation destinations as a sealed hierarchy. Screens that need no
 * input are singleton objects, and screens that open with arguments are data classes that carry
 * those arguments. Every destination inherits an optional pageId from the root, and it stays null
 * when a subclass passes none. Plain objects such as HomeScreen, Offers, PlayResponsiblyPage,
 * Settings and HistoryPage only group related destinations and are not AppScreen values
 * themselves. Because the root is sealed, a when over AppScreen can be checked for exhaustiveness
 * at compile time.
 */
package com.telmerix.presentation.screens

import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.business.IntegrationSystemDto
import com.telmerix.domain.models.business.TransactionStatus
import com.telmerix.domain.models.business.VerificationTypeDto
import com.telmerix.domain.models.content.casino.widgets.Providers
import com.telmerix.domain.models.content.inforouter.InfoPageType
import com.telmerix.utils.helpers.DateConverter
import java.util.Date

/**
 * pageId is a literal handed up by each subclass constructor and is never derived from the class
 * name, so RAFPage can carry "ROFPage". Many destinations share the null default.
 */
sealed class AppScreen(
    val pageId: String? = null
) {
    object DebugPage : AppScreen()
    object BalanceFullViewPage : AppScreen()

    object ROOT : AppScreen()

    /**
     * HomeScreen is not an AppScreen, so it cannot be navigated to directly. Only its nested
     * objects are destinations, and of those only Default and Account set a pageId.
     */
    object HomeScreen {
        object Default : AppScreen("mainPage")
        object Middle : AppScreen()
        object LiveCasino : AppScreen()
        object SlotsCasino : AppScreen()
        object Account : AppScreen("accountPage")
        object Banking : AppScreen()
        object LootBox : AppScreen()
    }

    object LiveRtpPage : AppScreen()
    object ActivityPage : AppScreen("activityPage")
    object DepositHistoryPage : AppScreen()
    object PromoHistoryPages : AppScreen()
    object Offers {
        object Available : AppScreen()
        object Closed : AppScreen()
        object Active : AppScreen()
        object InstantWins : AppScreen("instantWin")
    }

    object OffersTermsAndConditionsPage : AppScreen()

    object WOfTermsAndConditionsPage : AppScreen()

    object PaymentMethodsScreen : AppScreen()

    object RegisterSaferGambling : AppScreen()

    object SearchPage : AppScreen("searchPage")

    object PlayResponsiblyPage {

        /**
         * Tools is itself sealed and forwards its pageId to AppScreen. A single `is Tools` branch
         * can therefore match every tool while the individual objects stay distinguishable.
         */
        sealed class Tools(
            pageId: String? = null
        ) : AppScreen(pageId) {
            object Default : Tools("responsibleGamingSubmenu")
            object CoolDown : Tools("timeoutPage")
            object AccountClosure : Tools()
            object Deposit : Tools("depositLimitsPage")
            object SelfExclusion : Tools("selfExclusionPage")
            object DisablePromotions : Tools()
            object Session : Tools()
            object Affordability : Tools()
        }

        /**
         * These two siblings of Tools extend AppScreen directly, so an `is Tools` check does not
         * match them.
         */
        object GamblingQuestionnaire : AppScreen()

        object SaferGambling : AppScreen("infoPage")
    }

    object Settings {
        object Default : AppScreen("settingsAccountSubmenu")
        object RealityCheck : AppScreen()
        object MarketingPreferences : AppScreen()
        object ChangePassword : AppScreen("changePasswordPage")
    }

    object RAFPage : AppScreen("ROFPage")
    object RAFInfo : AppScreen()
    object LootBoxPage : AppScreen("lootboxPage")
    object DisconnectedPage : AppScreen()
    object ProfilePage : AppScreen("myProfilePage")
    object PersonalInformationScreenPage : AppScreen()
    object ChangePasswordPage : AppScreen()
    object AccountScreenPage : AppScreen()

    object SpecialsPage : AppScreen()
    object HistoryPage {
        /**
         * Kotlin evaluates the date default on every constructor call, so each Withdrawals() gets
         * the start of the day on which it was built. Two such instances created on different days
         * are not equal, because the generated equals compares both properties.
         */
        data class Withdrawals(
            val initialWithdrawalFilter: TransactionStatus = TransactionStatus.ALL,
            val firstWithdrawalDate: Date? = DateConverter.getStartOfDay(Date())
        ) : AppScreen("withdrawHistoryPage")

        /**
         * Deposits, Promotions and Games repeat the same two fields under withdrawal-based names
         * and differ only in class and pageId. Deposits() never equals Withdrawals(), because the
         * generated equals also checks the class.
         */
        data class Deposits(
            val initialWithdrawalFilter: TransactionStatus = TransactionStatus.ALL,
            val firstWithdrawalDate: Date? = DateConverter.getStartOfDay(Date())
        ) : AppScreen("depositHistoryPage")

        data class Promotions(
            val initialWithdrawalFilter: TransactionStatus = TransactionStatus.ALL,
            val firstWithdrawalDate: Date? = DateConverter.getStartOfDay(Date())
        ) : AppScreen("promoHistoryPage")

        data class Games(
            val initialWithdrawalFilter: TransactionStatus = TransactionStatus.ALL,
            val firstWithdrawalDate: Date? = DateConverter.getStartOfDay(Date())
        ) : AppScreen("gameTransactionsPage")

        /**
         * PendingWithdrawals takes no filter or date, unlike its siblings in this group.
         */
        object PendingWithdrawals : AppScreen("pendingWithdrawalsPage")
    }

    /**
     * Both arguments are optional, so ProofValidationPage() opens with a null type and
     * isComingFromValidation set to true.
     */
    data class ProofValidationPage(
        val type: VerificationTypeDto? = null,
        val isComingFromValidation: Boolean = true
    ) : AppScreen()

    data class AccountValidationPage(
        val isFromChecker: Boolean = false
    ) : AppScreen("accountVerificationPage")

    object MarketingPreferencesPage : AppScreen()
    object ContactUsPage : AppScreen("communication")
    data class ResetPasswordPage(
        val forgotToken: String
    ) : AppScreen()

    /**
     * Each subclass fixes its own VerifyScreenType. The data subclasses build that type from their
     * constructor fields, so type always reflects the arguments the screen was opened with.
     */
    sealed class VerifyScreen(
        val type: VerifyScreenType
    ) : AppScreen() {
        object Email : VerifyScreen(VerifyScreenType.Email)
        object Phone : VerifyScreen(VerifyScreenType.Phone)
        /**
         * Equality comes only from phone, since type is not a constructor property here; it is
         * derived from phone anyway.
         */
        data class AlternativePhone(val phone: String) : VerifyScreen(VerifyScreenType.AlternativePhone(phone))
        data class ResetPassword(val email: String, val token: String) : VerifyScreen(VerifyScreenType.ResetPassword(email, token))
    }

    /**
     * WebViewPage accepts a null url, while GenericWebViewPage and WithdrawalWebPage require one.
     */
    data class WebViewPage(
        val url: String?
    ) : AppScreen()

    data class GenericWebViewPage(
        val titleId: Int,
        val url: String,
        val showHeader: Boolean = true
    ) : AppScreen()

    data class WithdrawalWebPage(
        val url: String,
        val method : IntegrationSystemDto,
    ) : AppScreen()

    object TimedFreeSpinsPage : AppScreen()

    object FreeSpinsPage : AppScreen()

    object AnimatedSplashScreenPage : AppScreen("splashPage")

    object ATTPage : AppScreen("appTrackingAndTransparencyPage")

    data class AccountClosurePage(
        val isPage: Boolean = false
    ) : AppScreen()

    object RegisterScreenPage : AppScreen("registerPage")

    object ForgotPasswordPage : AppScreen("forgotPasswordPage")

    object LoginScreenPage : AppScreen("loginPage")

    object FavoritesPage : AppScreen("favorites")

    object LicenseScreenPage : AppScreen("licensePage")

    object HelpPageContact : AppScreen()

    object HelpPageFAQ : AppScreen()

    object FTUVideoPage : AppScreen("firstTimeUserPage")

    object AddPhonePage : AppScreen()

    data class LegalInfoPage(
        val title: Int,
        val pageType: InfoPageType
    ) : AppScreen()

    /**
     * gameId is nullable only here. DemoGamePage and WofGamePage require a non-null id, and
     * DemoGamePage has no isDemo flag.
     */
    data class GamePage(
        val gameId: String?,
        val useBonus: Boolean,
        val isDemo: Boolean,
        val launchPlace: GameLaunchPlace
    ) : AppScreen()

    data class DemoGamePage(
        val gameId: String,
        val useBonus: Boolean,
        val launchPlace: GameLaunchPlace
    ) : AppScreen()

    data class WofGamePage(
        val gameId: String,
        val useBonus: Boolean,
        val isDemo: Boolean,
        val launchPlace: GameLaunchPlace
    ) : AppScreen()

    data class ProviderGamesPage(
        val providerName: String,
        val vendorId: String,
    ) : AppScreen()

    data class SupportPage(
        val forceAnonymousSupport: Boolean = false,
        val isRegisterPage: Boolean = false
    ) : AppScreen("supportPage")

    data class PromotionsPage(
        val isDemoMode: Boolean = false
    ) : AppScreen("promotionsPage")

    data class CategoryPage(
        val categoryId: String,
        val title: String? = null
    ) : AppScreen()

    data class PromotionDetailsPage(
        val promotionId: String? = null
    ) : AppScreen()

    /**
     * The pageId contains a semicolon and is passed up as a single string.
     */
    data class MyDocumentsPage(
        val shouldShowIncomeInfoMessage : Boolean = false
    ) : AppScreen("myDocuments;uploadMore")

    data class AllProvidersPage(
        val providers: Providers?,
    ) : AppScreen()

    object AvailableOffersPage : AppScreen()

    object ClosedOffersPage : AppScreen()

    object BankingDepositSection : AppScreen()

    object BankingWithdrawalSection : AppScreen()

    object BankingPage : AppScreen()

    /**
     * The casino pages default isDemoMode to true, whereas PromotionsPage defaults it to false.
     */
    data class CasinoLivePage(
        val isDemoMode: Boolean = true
    ) : AppScreen()

    data class CasinoSlotsPage(
        val isDemoMode: Boolean = true
    ) : AppScreen()

    /**
     * Every argument is optional, so DepositPageWrapperPage() is valid and equals any other
     * instance built with the same defaults.
     */
    data class DepositPageWrapperPage(
        val campaignId: String? = null,
        val methodId: String? = null,
        val isFromInstantWins: Boolean = false,
    ) : AppScreen("depositPage")
    data class WithdrawalPage(
        val methodId: String? = null
    ) : AppScreen("withdrawPage")

    /**
     * templateId defaults to null, so SmarticoPage() opens without a template.
     */
    data class SmarticoPage(val templateId: Int? = null) : AppScreen("smarticoPage")
}
