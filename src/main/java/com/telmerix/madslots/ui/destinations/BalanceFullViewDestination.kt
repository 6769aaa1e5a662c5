/*
 * Maps a fixed route string to the full balance view, so navigating to that route draws that
 * composable without passing any arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.balance.fullbalance.BalanceFullView

object BalanceFullViewDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "balance_full_view"

    /**
     * With no arguments to append, the route is the same as the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BalanceFullView()
    }
}
