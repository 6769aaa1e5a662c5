/*
 * Turns an AppLink into the AppScreen it should open, or null. getDirection dispatches on the
 * link's action: app-page targets are matched by pageId against a fixed list of screens, web-view
 * targets are wrapped in a WebViewPage, and game targets become a GamePage marked as a direct
 * launch. Any other action yields null, as does an app-page target that matches no screen, which
 * is also logged as an error.
 */
package com.telmerix.presentation.applink

import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction
import com.telmerix.presentation.screens.AppScreen

import timber.log.Timber

fun AppLink.getDirection(): AppScreen? = when (action) {
    AppLinkAction.APP_PAGE -> getAppPageDirection(target = target)
    AppLinkAction.WEB_VIEW -> getWebViewPageDirection(target = target)
    // Game links keep the defaults isDemo = false and useBonus = false; only the launch place is
    // set.
    AppLinkAction.GAME -> {
        getGamePageDirection(
            target = target,
            launchPlace = GameLaunchPlace.DIRECT_LAUNCH,
        )
    }

    else -> null
}

private fun getAppPageDirection(target: String?): AppScreen? {
    return target.appLinkToScreenFromList().run {
        // A null here means no listed screen claims this target; it is logged, then still returned
        // so the caller gets null.
        if (this == null) {
            Timber.e("Unable to navigate to app link target, not implemented. | $target")
        }
        this
    }
}

private fun getWebViewPageDirection(target: String?): AppScreen.WebViewPage {
    return AppScreen.WebViewPage(target)
}

private fun getGamePageDirection(
    target: String?,
    isDemo: Boolean = false,
    useBonus: Boolean = false,
    launchPlace: GameLaunchPlace
): AppScreen.GamePage {
    // GamePage takes target, useBonus, isDemo, launchPlace in that order, unlike this function's
    // parameters, so the two Booleans must stay paired by position.
    return AppScreen.GamePage(target, useBonus, isDemo, launchPlace)
}

private fun String?.appLinkToScreenFromList(): AppScreen? {
    // Each candidate is built with its default arguments, and find returns the first whose pageId
    // contains this string exactly; a null receiver or a null pageId never matches, and list order
    // settles duplicates.
    return listOf(
        AppScreen.AccountValidationPage(),
        AppScreen.ActivityPage,
        AppScreen.AnimatedSplashScreenPage,
        AppScreen.ContactUsPage,
        AppScreen.DepositPageWrapperPage(),
        AppScreen.FavoritesPage,
        AppScreen.ForgotPasswordPage,
        AppScreen.FTUVideoPage,
        AppScreen.HistoryPage.Games(),
        AppScreen.HistoryPage.Deposits(),
        AppScreen.HistoryPage.Withdrawals(),
        AppScreen.HistoryPage.Promotions(),
        AppScreen.HomeScreen.Default,
        AppScreen.HomeScreen.Account,
        AppScreen.LoginScreenPage,
        AppScreen.LootBoxPage,
        AppScreen.MyDocumentsPage(),
        AppScreen.PlayResponsiblyPage.SaferGambling,
        AppScreen.PlayResponsiblyPage.Tools.Default,
        AppScreen.PlayResponsiblyPage.Tools.Deposit,
        AppScreen.PlayResponsiblyPage.Tools.CoolDown,
        AppScreen.PlayResponsiblyPage.Tools.SelfExclusion,
        AppScreen.ProfilePage,
        AppScreen.RegisterScreenPage,
        AppScreen.SearchPage,
        AppScreen.Settings.Default,
        AppScreen.Settings.ChangePassword,
        AppScreen.SupportPage(),
        AppScreen.WithdrawalPage(),
        AppScreen.PromotionsPage(),
        AppScreen.SmarticoPage(),
        AppScreen.Offers.InstantWins,
    // a screen's pageId may hold several ids separated by ";"
    ).find { appScreen -> appScreen.pageId?.split(";")?.contains(this) == true }
}
