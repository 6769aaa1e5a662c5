/*
 * Gives each AppScreen its list of checkers, in the order they run.
 */
package com.telmerix.presentation.checkers.base

import com.telmerix.presentation.screens.AppScreen

interface StatusCheckerProvider {
    fun checkerForAppScreen(appScreen: AppScreen): List<StatusChecker>
}
