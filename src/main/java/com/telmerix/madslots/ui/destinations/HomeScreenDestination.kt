/*
 * Registers the home screen as an argument-free destination under the home_screen route and draws
 * HomeScreen for it.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.home.HomeScreen

object HomeScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, because a destination without arguments is already its own
     * navigation direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "home_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        HomeScreen()
    }
}
