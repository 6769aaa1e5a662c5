/*
 * Registers the change-password page as a navigation destination that is reached by a fixed route
 * string and takes no arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.settings.ChangePasswordPage

object ChangePasswordPageDestination : DirectionDestination {

    /**
     * Returning this lets the object act as its own Direction when it is passed to navigation.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "change_password_page"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChangePasswordPage()
    }
}
