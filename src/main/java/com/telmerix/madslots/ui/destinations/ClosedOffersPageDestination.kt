/*
 * Declares the closed offers screen as a navigation destination without arguments, which shows
 * ClosedOffersPage when navigated to.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.offers.closed.ClosedOffersPage

object ClosedOffersPageDestination : DirectionDestination {

    /**
     * Calling the object returns the object itself, because an argument-free destination is its
     * own Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "closed_offers_page"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ClosedOffersPage()
    }
}
