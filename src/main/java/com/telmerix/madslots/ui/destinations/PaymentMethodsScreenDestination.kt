/*
 * Binds the payment methods screen to a constant route, reachable without parameters, and composes
 * it when that route is shown.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.paymentmethods.PaymentMethodsScreen

object PaymentMethodsScreenDestination : DirectionDestination {
    override val route: String = "payment_methods_screen"
    /**
     * Same as route because no argument segments follow the base.
     */
    override val baseRoute: String = "payment_methods_screen"
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        PaymentMethodsScreen()
    }
}
