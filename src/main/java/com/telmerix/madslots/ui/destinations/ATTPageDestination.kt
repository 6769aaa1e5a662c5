/*
 * Binds the route "a_t_t_page" to the ATTPage composable, so navigating there draws that page; the
 * route carries no arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.att.ATTPage

object ATTPageDestination : DirectionDestination {

    /**
     * The object itself serves as the Direction because its route never varies and needs no
     * parameters.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "a_t_t_page"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ATTPage()
    }
}
