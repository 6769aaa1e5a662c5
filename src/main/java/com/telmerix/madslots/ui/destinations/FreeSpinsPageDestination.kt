/*
 * Exposes the free spins screen as a navigation destination under the fixed route
 * "free_spins_page".
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.menu.freespins.FreeSpinsPage

object FreeSpinsPageDestination : DirectionDestination {
    override val baseRoute: String
        get() = "free_spins_page"
    override val route: String = baseRoute
    /**
     * Returning the object itself works because it is already a Direction with a complete,
     * argument-free route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FreeSpinsPage()
    }
}
