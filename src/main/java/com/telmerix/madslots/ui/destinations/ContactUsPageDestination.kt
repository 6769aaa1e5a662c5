/*
 * Declares the contact-us help screen as an argument-free navigation destination that renders
 * ContactUsPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.account.help.contactus.ContactUsPage

object ContactUsPageDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "contact_us_page"

    /**
     * The route is just the base route, because no argument placeholders are appended to it.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContactUsPage()
    }
}
