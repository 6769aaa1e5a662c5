/*
 * Defines a navigation destination that renders SaferGamblingTab and takes no arguments, so its
 * route and base route are the same string.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.playresponsibly.safergambling.SaferGamblingTab

object SaferGamblingTabDestination  : DirectionDestination {
    override val baseRoute = "safer_gambling_tab"
    override val route = baseRoute
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SaferGamblingTab()
    }
    
}
