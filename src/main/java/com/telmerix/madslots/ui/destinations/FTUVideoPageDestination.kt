/*
 * Declares the FTUVideoPage screen as a navigation destination reached by one constant route and
 * taking no arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.ftu.FTUVideoPage

object FTUVideoPageDestination : DirectionDestination {
    override val baseRoute: String
        get() = "f_t_u_video_page"
    override val route: String = baseRoute
    /**
     * Calling the object yields itself as the Direction, so callers navigate with
     * FTUVideoPageDestination().
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FTUVideoPage()
    }
}
