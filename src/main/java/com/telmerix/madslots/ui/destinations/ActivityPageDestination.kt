/*
 * Binds the route "activity_page" to the ActivityPage composable, and the destination carries no
 * navigation arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.history.activity.ActivityPage

object ActivityPageDestination : DirectionDestination {

    /**
     * Calling the object returns itself, so navigation code can pass ActivityPageDestination()
     * wherever a Direction is expected.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "activity_page"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ActivityPage()
    }
}
