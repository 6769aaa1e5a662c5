/*
 * Maps the fixed route "disconnected_page" to the disconnected screen, with no navigation
 * arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.DisconnectedPage

object DisconnectedPageDestination : DirectionDestination {
    override val baseRoute: String
        get() = "disconnected_page"
    /**
     * With no arguments to append, the full route is just the base route.
     */
    override val route: String = baseRoute
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DisconnectedPage()
    }
}
