/*
 * Maps the fixed route below to the SearchPage composable as a destination without arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.menu.search.SearchPage

object SearchPageDestination : DirectionDestination {
    override val baseRoute: String = "search_page"
    override val route: String = baseRoute

    /**
     * Returns this object so callers can pass SearchPageDestination() wherever a Direction is
     * expected.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SearchPage()
    }
}
