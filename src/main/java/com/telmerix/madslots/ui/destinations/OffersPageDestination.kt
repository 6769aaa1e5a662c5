/*
 * Maps the offers_page route to OffersPage, with no navigation arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.offers.OffersPage

object OffersPageDestination : DirectionDestination {

    /**
     * Lets callers write OffersPageDestination() to get a Direction; the result is this same
     * object.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "offers_page"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        OffersPage()
    }
}
