/*
 * Defines an argument-free destination whose route is the fixed string below and whose content is
 * SpecialsPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.menu.specials.SpecialsPage

object SpecialsPageDestination  : DirectionDestination {
    override val baseRoute = "specials_page"
    override val route = baseRoute

    /**
     * Invoking the object returns it unchanged as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SpecialsPage()
    }
}
