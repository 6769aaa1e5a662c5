/*
 * Defines an argument-free navigation destination that renders the RegisterSaferGambling
 * composable under a fixed route string.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.playresponsibly.safergambling.RegisterSaferGambling

object RegisterSaferGamblingDestination  : DirectionDestination {
    override val baseRoute = "register_safer_gambling"
    /**
     * The route is just baseRoute, since no argument placeholders get appended.
     */
    override val route = baseRoute
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        RegisterSaferGambling()
    }
}
