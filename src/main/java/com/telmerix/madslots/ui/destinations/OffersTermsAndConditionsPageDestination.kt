/*
 * Maps one fixed, argument-free route to the offers terms and conditions page composable, and
 * serves as its own navigation direction.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.offers.OffersTermsAndConditionsPage

object OffersTermsAndConditionsPageDestination : DirectionDestination {
    override val route: String = "offers_terms_and_conditions_page"
    override val baseRoute: String = "offers_terms_and_conditions_page"
    /**
     * With no arguments to bind, calling the object just returns itself as the direction.
     */
    operator fun invoke(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        OffersTermsAndConditionsPage()
    }
}
