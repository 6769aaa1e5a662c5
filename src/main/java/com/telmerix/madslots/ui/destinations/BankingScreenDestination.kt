/*
 * Defines the banking screen as a navigation destination without arguments, whose route and
 * direction are the same fixed string.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.home.banking.BankingScreen

object BankingScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "banking_screen"

    override val route: String = baseRoute

    /**
     * The Unit scope type means no navigation arguments reach BankingScreen.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        BankingScreen()
    }
}
