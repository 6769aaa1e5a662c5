/*
 * Gives the marketing preferences settings page a fixed route for navigation; the object is itself
 * the Direction to that route and shows MarketingPreferencesPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.settings.MarketingPreferencesPage

/**
 * Destination object for the Marketing Preferences Page
 */
object MarketingPreferencesPageDestination : DirectionDestination {
    /**
     * Lets callers write MarketingPreferencesPageDestination() to get a Direction, which is this
     * same object.
     */
    operator fun invoke(): Direction = this

    override val baseRoute get() = "marketing_preferences_page"
    override val route get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MarketingPreferencesPage()
    }
}
