/*
 * Binds the route "account_screen" to the AccountScreen composable; the route takes no arguments,
 * so one shared object covers every visit.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.menu.AccountScreen

object AccountScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "account_screen"

    /**
     * Identical to baseRoute because no argument placeholders are appended.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AccountScreen()
    }
}
