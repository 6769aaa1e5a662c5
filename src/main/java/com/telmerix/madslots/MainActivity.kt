/*
 * Hosts the whole Compose UI in one activity and turns ActionDispatch events into navigation,
 * snackbars, external intents and game launches. onCreate first restores queued dialogs from the
 * saved state, then composes a Scaffold with a snackbar host around the destinations nav host,
 * plus the dialog host. A LaunchedEffect attaches the navigator and collects events while the
 * composition lives, and onSaveInstanceState writes the dialog queue back under the same key.
 */
package com.telmerix.madslots

import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.madslots.ui.NavGraphs
import com.telmerix.madslots.ui.dialogs.DialogHost
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.applink.getDirection
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class MainActivity : ComponentActivity() {
    /**
     * Koin resolves these lazily on first use. appModule declares all three as single, so every
     * other holder of them shares these instances.
     */
    private val dispatch: ActionDispatch by inject()
    private val navigator: AppNavigator by inject()
    private val saMessageQueue: SAMessageQueue by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before setContent so the queue holds the dialogs before any UI is composed. On
        // a first launch the bundle is null and nothing is restored.
        savedInstanceState?.getParcelableArrayList(PENDING_DIALOGS, DialogDictionary::class.java)
            ?.let { saMessageQueue.restore(it) }
        setContent {
            MaterialTheme(colors = lightColors(primary = colorResource(R.color.primary))) {
                val navController = rememberNavController()
                val snackbarHostState = remember { SnackbarHostState() }
                // Holds the status of the latest snackbar and is read when the Snackbar is drawn,
                // so it is set before each showSnackbar. ERROR picks the error color; every other
                // status picks the accepted color.
                var snackbarStatus by remember { mutableStateOf(StatusTypes.SUCCESS) }
                // onUIAction launches snackbars in this composition-bound scope, so the event
                // collector is not held up while a snackbar is on screen.
                val scope = rememberCoroutineScope()
                Scaffold(snackbarHost = {
                    SnackbarHost(it) { data ->
                        Snackbar(backgroundColor = colorResource(if (snackbarStatus == StatusTypes.ERROR) R.color.error else R.color.accepted)) {
                            Text(data.message, color = colorResource(R.color.white))
                        }
                    }
                }, scaffoldState = androidx.compose.material.rememberScaffoldState(snackbarHostState = snackbarHostState)) { padding ->
                    DestinationsNavHost(navGraph = NavGraphs.root, navController = navController, modifier = Modifier.padding(padding))
                }
                DialogHost()
                // Keyed on navController, so attaching and collecting restart only if a new
                // controller is created. The collection is cancelled when the composition leaves.
                LaunchedEffect(navController) {
                    // Attached before collecting, so every event collected here finds a controller
                    // already attached.
                    navigator.attach(navController)
                    // Navigation must run on the main thread, also after a checker's network call
                    withContext(Dispatchers.Main.immediate) { dispatch.events.collect { event ->
                        when (event) {
                            is ActionDispatch.Event.Navigate -> navigator.navigate(event.screen)
                            // Navigate and PopBackstack run inline in the collector. Action events
                            // go through onUIAction, which may launch work and return at once.
                            ActionDispatch.Event.PopBackstack -> navigator.popBackstack()
                            is ActionDispatch.Event.Action -> onUIAction(event.action, scope) { text, status ->
                                snackbarStatus = status
                                // showSnackbar waits while another snackbar is visible, so the
                                // current one is dismissed first and the new message replaces it
                                // instead of queuing.
                                snackbarHostState.currentSnackbarData?.dismiss()
                                snackbarHostState.showSnackbar(text)
                            }
                        }
                    } }
                }
            }
        }
    }

    /**
     * Runs on the collector's coroutine. Snackbars are launched in scope, while app links, intents
     * and game launches act immediately; an unhandled action is only logged.
     */
    private suspend fun onUIAction(
        action: UIAction,
        scope: CoroutineScope,
        showSnackbar: suspend (String, StatusTypes) -> Unit,
    ) {
        // For ShowSnackBarRes the resource is resolved and a null suffix adds nothing, so the
        // title "Deposit received" with suffix " £10" shows "Deposit received £10". An app link
        // whose getDirection gives null is dropped silently. LaunchGame opens GamePage with the
        // game id and launch place.
        when (action) {
            is UIAction.ShowSnackBar -> scope.launch { showSnackbar(action.title, action.statusTypes) }
            is UIAction.ShowSnackBarRes ->
                scope.launch { showSnackbar(getString(action.title) + action.titleSuffix.orEmpty(), action.statusTypes) }
            is UIAction.AppLinkAction -> action.link.getDirection()?.let { navigator.navigate(it) }
            is UIAction.StartIntent -> try {
                // An intent no installed activity can handle raises ActivityNotFoundException. It
                // is logged, and the player sees no message.
                startActivity(action.intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
            is UIAction.LaunchGame -> navigator.navigate(AppScreen.GamePage(action.gameId, false, false, action.launchPlace))
            else -> Timber.d("UI action without a handler: $action")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The queue snapshot is copied into an ArrayList because putParcelableArrayList takes that
        // type. onCreate reads it back under PENDING_DIALOGS.
        outState.putParcelableArrayList(PENDING_DIALOGS, ArrayList(saMessageQueue.dialogs.value))
    }

    companion object {
        /**
         * This bundle key is shared by save and restore, so changing it loses dialogs saved under
         * the old key.
         */
        private const val PENDING_DIALOGS = "pendingDialogs"
    }
}
