/*
 * Shows a web page for the screen the navigator reports for this route: either a URL carried by
 * that screen or a game launch URL fetched through the use case. The URL lives in Compose state. A
 * LaunchedEffect fills it, and the AndroidView's update loads it into the WebView created by the
 * factory.
 */
package com.telmerix.madslots.ui.screens.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telmerix.domain.usecases.games.GetGameLaunchUrlUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.WebViewPageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** A web page: the URL of the AppScreen that opened it, or the launch URL of the game it names. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPage(navigator: AppNavigator = koinInject(), launchUrl: GetGameLaunchUrlUseCase = koinInject()) {
    val screen = navigator.requestedScreen(WebViewPageDestination.route)
    // Keyed on screen, so a new screen starts with no URL until the effect sets one.
    var url by remember(screen) { mutableStateOf<String?>(null) }
    // Restarts when the screen changes, which cancels a launch URL fetch still running for the old
    // screen. Other screen types, or a GamePage without a gameId, leave url null, and then nothing
    // is loaded.
    LaunchedEffect(screen) {
        url = when (screen) {
            is AppScreen.WebViewPage -> screen.url
            is AppScreen.GenericWebViewPage -> screen.url
            is AppScreen.WithdrawalWebPage -> screen.url
            is AppScreen.GamePage -> screen.gameId?.let { launchUrl(it) }
            is AppScreen.DemoGamePage -> launchUrl(screen.gameId)
            is AppScreen.WofGamePage -> launchUrl(screen.gameId)
            else -> null
        }
    }
    PlainPage(title = (screen as? AppScreen.GenericWebViewPage)?.titleId ?: R.string.app_name, scroll = false) {
        // update runs again when url changes and loads only if the WebView is not already on that
        // address, so other recompositions do not reload the page.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                }
            },
            update = { webView -> url?.let { if (webView.url != it) webView.loadUrl(it) } },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
