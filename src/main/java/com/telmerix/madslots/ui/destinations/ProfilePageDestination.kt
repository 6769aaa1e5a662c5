/*
 * Links a fixed profile route to the profile page composable, the object doubling as the direction
 * used to open it.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.profile.ProfilePage

object ProfilePageDestination : DirectionDestination {
    override val route: String = "profile_page"
    override val baseRoute: String = "profile_page"
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Called without inputs, since the route carries none.
        ProfilePage()
    }
}
