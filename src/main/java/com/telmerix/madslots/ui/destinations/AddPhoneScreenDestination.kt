/*
 * Binds the route "add_phone_screen" to the AddPhoneScreen composable, with no arguments to read
 * or pass.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.cashier.phone.AddPhoneScreen

object AddPhoneScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "add_phone_screen"

    /**
     * Reusing baseRoute unchanged means the route string and the Direction's route are the same
     * text.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AddPhoneScreen()
    }
}
