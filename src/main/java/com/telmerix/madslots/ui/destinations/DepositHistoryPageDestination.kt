/*
 * Declares the deposit history screen as an argument-free navigation destination that renders
 * DepositHistoryPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.history.deposit.DepositHistoryPage

object DepositHistoryPageDestination : DirectionDestination {

    /**
     * Navigate with DepositHistoryPageDestination(), which returns this object as the Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "deposit_history_page"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DepositHistoryPage()
    }
}
