/*
 * Binds the favorites screen to the route "favorites_page" so the navigation graph can open it
 * without arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.menu.favorites.FavoritesPage

object FavoritesPageDestination : DirectionDestination {
    override val baseRoute: String
        get() = "favorites_page"
    override val route: String = baseRoute
    operator fun invoke(): Direction = this

    /**
     * The Unit type parameter means this destination receives no navigation arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        FavoritesPage()
    }
}
