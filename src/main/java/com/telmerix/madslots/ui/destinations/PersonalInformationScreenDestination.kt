/*
 * Gives the personal information screen one constant route and renders it, the object itself
 * serving as the navigation direction.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.auth.PersonalInformationScreen

object PersonalInformationScreenDestination : DirectionDestination {
    override val route: String = "personal_information_screen"
    override val baseRoute: String = "personal_information_screen"
    operator fun invoke(): Direction = this
    /**
     * The Unit scope carries no navigation arguments, so the screen is called bare.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        PersonalInformationScreen()
    }
}
