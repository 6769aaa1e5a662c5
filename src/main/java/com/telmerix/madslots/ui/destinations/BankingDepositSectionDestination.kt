/*
 * Binds the route string banking_deposit_section to the deposit section composable, as a
 * destination that takes no navigation arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.home.banking.sections.BankingDepositSection

object BankingDepositSectionDestination : DirectionDestination {

    /**
     * Invoking the object returns itself as a Direction, so callers can navigate with
     * BankingDepositSectionDestination().
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "banking_deposit_section"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BankingDepositSection()
    }
}
