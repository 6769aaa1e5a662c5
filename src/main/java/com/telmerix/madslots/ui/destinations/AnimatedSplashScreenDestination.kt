/*
 * Binds the route "animated_splash_screen" to the AnimatedSplashScreen composable as an
 * argument-free destination.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.AnimatedSplashScreen

object AnimatedSplashScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "animated_splash_screen"

    override val route: String = baseRoute

    /**
     * The scope's Unit type parameter reflects that no navigation arguments reach this content.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        AnimatedSplashScreen()
    }
}
