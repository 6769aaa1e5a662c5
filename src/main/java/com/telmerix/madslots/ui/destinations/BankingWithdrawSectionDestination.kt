/*
 * Makes the withdraw section reachable under a fixed route with no arguments, and renders
 * BankingWithdrawSection as its content.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.home.banking.sections.BankingWithdrawSection

object BankingWithdrawSectionDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "banking_withdraw_section"

    /**
     * With no arguments to append, route and baseRoute are identical.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BankingWithdrawSection()
    }
}
