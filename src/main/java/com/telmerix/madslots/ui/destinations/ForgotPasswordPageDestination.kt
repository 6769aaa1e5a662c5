/*
 * Registers the forgot-password screen as a destination with the constant route
 * "forgot_password_page" and no arguments.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.auth.forgotpw.ForgotPasswordPage

object ForgotPasswordPageDestination : DirectionDestination {
    override val baseRoute: String
        get() = "forgot_password_page"
    /**
     * Since the route carries no argument placeholders, navigating to it needs only this literal
     * string.
     */
    override val route: String = baseRoute
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ForgotPasswordPage()
    }
}
