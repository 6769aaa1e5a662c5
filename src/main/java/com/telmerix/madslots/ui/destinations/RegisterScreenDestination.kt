/*
 * Defines a navigation destination without arguments whose content is RegisterScreen.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.auth.RegisterScreen

object RegisterScreenDestination  : DirectionDestination {
    override val baseRoute = "register_screen"
    override val route = baseRoute
    /**
     * Calling the object yields itself as the Direction, because a route with no arguments needs
     * no building.
     */
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        RegisterScreen()
    }
}
