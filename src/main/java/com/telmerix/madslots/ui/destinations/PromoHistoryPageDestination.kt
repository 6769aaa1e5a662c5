/*
 * Exposes the promo history page under a single constant route; navigating there needs no
 * arguments, and the destination composes the page directly.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.history.promo.PromoHistoryPage

object PromoHistoryPageDestination : DirectionDestination {
    override val route: String = "promo_history_page"
    override val baseRoute: String = "promo_history_page"
    /**
     * Returns the object itself, which already is a complete direction.
     */
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        PromoHistoryPage()
    }
}
