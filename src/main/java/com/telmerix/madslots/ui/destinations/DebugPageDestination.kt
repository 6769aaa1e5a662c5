/*
 * Declares the debug screen as an argument-free navigation destination that renders DebugPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.debug.DebugPage

object DebugPageDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "debug_page"

    override val route = baseRoute

    /**
     * Content runs inside a destination scope with Unit arguments, so DebugPage receives nothing
     * from navigation.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        DebugPage()
    }
}
