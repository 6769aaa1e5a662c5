/*
 * Makes the live RTP page reachable through navigation: the object doubles as the Direction to it
 * and renders LiveRtpPage as its content.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.livertp.LiveRtpPage

/**
 * Destination object for the Live RTP Page
 */
object LiveRtpPageDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val baseRoute get() = "live_rtp_page"
    /**
     * Route is just baseRoute with nothing added, which fits the Unit argument type of the scope
     * below.
     */
    override val route get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LiveRtpPage()
    }
}
