/*
 * Registers the license page as a navigation destination that takes no arguments: the object acts
 * as its own Direction and draws LicensePage when shown.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.auth.pages.LicensePage

/**
 * Destination object for the License Page
 */
object LicensePageDestination : DirectionDestination {
    /**
     * Returns the object itself, so LicensePageDestination() can be handed straight to navigation.
     */
    operator fun invoke(): Direction = this

    override val baseRoute get() = "license_page"
    override val route get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LicensePage()
    }
}
