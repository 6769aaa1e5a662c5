/*
 * Wraps the NavController so every screen change passes through status checkers and leaves a
 * record of the AppScreen that asked for it. navigate runs the checkers in order, and each can
 * show a dialog, redirect or stop. Only then does it store the AppScreen under its destination
 * route and navigate there. attach must be called before navigate can succeed.
 */
package com.telmerix.madslots.ui.navigation

import androidx.navigation.NavController
import com.telmerix.madslots.ui.destinations.AnimatedSplashScreenDestination
import com.telmerix.madslots.ui.destinations.HomeScreenDestination
import com.telmerix.presentation.checkers.base.StatusCheckerProvider
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Opens AppScreens: runs the screen's status checkers first, then navigates to its destination and
 * keeps the requested AppScreen, so the screen that opens can read its arguments.
 */
class AppNavigator(
    private val checkerProvider: StatusCheckerProvider,
    private val saMessageQueue: SAMessageQueue,
) {
    private var navController: NavController? = null
    /**
     * Keyed by route, so opening another screen on the same route replaces the earlier entry.
     */
    private val requested = MutableStateFlow<Map<String, AppScreen>>(emptyMap())

    /** The AppScreens last opened on each destination route. */
    val requestedScreens: StateFlow<Map<String, AppScreen>> = requested

    fun attach(navController: NavController) {
        this.navController = navController
    }

    fun requestedScreen(route: String): AppScreen? = requested.value[route]

    /** Returns whether the screen opened. */
    suspend fun navigate(screen: AppScreen): Boolean {
        // The lobby is the root page: opening it (e.g. after sign-in or sign-out) first closes the screens above it
        if (screen.destination() == HomeScreenDestination) navController?.popBackStack(HomeScreenDestination.route, inclusive = false)
        // The home pop above happens before the checkers, so it takes effect even when a checker
        // blocks.
        for (checker in checkerProvider.checkerForAppScreen(screen)) {
            val result = checker.isValid()
            // Any result other than true fails.
            if (result == true) continue
            checker.dialogFor(result)?.let { saMessageQueue.pushDialog(it) }
            // A redirect returns the result of navigating to the other screen; otherwise a
            // blocking checker stops with false, and a non-blocking one lets the loop go on.
            checker.screenFor(result)?.let { return navigate(it) }
            if (checker.blocking) return false
        }
        val destination = screen.destination()
        // With no controller attached, nothing is stored and the call returns false after logging.
        val controller = navController ?: return false.also { Timber.e("No navigation host for $screen") }
        requested.value = requested.value + (destination.route to screen)
        controller.navigate(destination.route) {
            // The splash never stays below another screen
            popUpTo(AnimatedSplashScreenDestination.route) { inclusive = true }
            // Avoids stacking a second copy of a destination that is already on top.
            launchSingleTop = true
        }
        return true
    }

    /** Closes the screen on top; the root page stays, as there is nothing below it to show. */
    fun popBackstack() {
        // Popping happens only when an entry lies below the top one.
        navController?.takeIf { it.previousBackStackEntry != null }?.popBackStack()
    }
}
