/*
 * Shows a full-screen splash whose title fades from transparent to opaque, then moves on to the
 * default home screen. The fade runs in a coroutine that starts once, when the screen enters
 * composition. The animated value is read during composition, so the title is redrawn on each
 * frame of the fade.
 */
package com.telmerix.madslots.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The app's name fades in, then the lobby opens. */
@Composable
fun AnimatedSplashScreen(dispatch: ActionDispatch = koinInject()) {
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // Suspends for the whole fade. If the screen leaves composition first, the coroutine is
        // cancelled and the navigation below never runs.
        alpha.animateTo(1f, tween(SPLASH_MILLIS))
        dispatch.navigateTo(AppScreen.HomeScreen.Default)
    }
    Box(Modifier.fillMaxSize().background(color(R.color.primary)), contentAlignment = Alignment.Center) {
        GenericText(
            text = stringResource(R.string.app_name),
            modifier = Modifier.alpha(alpha.value),
            color = color(R.color.white),
            style = MaterialTheme.typography.h4,
        )
    }
}

/**
 * Length of the fade in milliseconds, which is also the time before the home screen opens.
 */
private const val SPLASH_MILLIS = 1200
