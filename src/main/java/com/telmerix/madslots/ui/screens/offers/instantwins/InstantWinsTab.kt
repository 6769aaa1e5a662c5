/*
 * Shows the instant-win gift boxes and lets the player open one while spins are left, reading
 * everything from InstantWinsViewModel. Dialogs are read from the shared SAMessageQueue. This tab
 * draws only the entry at the head of the queue and removes it when it is closed, so any dialog
 * behind it waits. The view model is told when the screen resumes, pauses or leaves.
 */
package com.telmerix.madslots.ui.screens.offers.instantwins

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.modules.offers.InstantWinsViewModel
import com.telmerix.presentation.samessage.SAMessageQueue
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The gift boxes and their spins, the way to open one and, without spins, to the claimable offers.
 * Draws the instant-win dialogs while they head the dialog queue.
 */
@Composable
fun InstantWinsTab(onShowOffers: () -> Unit) {
    val vm: InstantWinsViewModel = koinViewModel()
    val queue: SAMessageQueue = koinInject()
    val state = vm.stateData.collectAsState().value.data
    val dialogs by queue.dialogs.collectAsState()
    // onResume runs on every resume, and onDispose runs on pause as well as when the tab leaves
    // composition, so each return to the app pairs the two calls again.
    LifecycleResumeEffect(vm) {
        vm.onResume()
        onPauseOrDispose { vm.onDispose() }
    }
    // Keyed on the prize, this runs when a new prize arrives. The queue check keeps a second prize
    // dialog from being requested while one is still queued; it reads the queue's current value at
    // that moment.
    LaunchedEffect(state.prize) {
        if (state.prize != null && DialogDictionary.INSTANT_WIN_DIALOG !in queue.dialogs.value) vm.showPrizeDialog()
    }
    ConfigWrapper { ac ->
        val fonts = ac.lookPack.fontPack
        GenericText(stringResource(R.string.openLootBoxTopText), Modifier.padding(top = 16.dp), style = fonts.subtitle1)
        state.giftBoxTemplates.forEach { template ->
            Card(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Column(Modifier.padding(12.dp)) {
                    GenericText(template.name ?: stringResource(R.string.gift_box), style = fonts.h6)
                    // A template with no count shows 0.
                    GenericText(stringResource(R.string.lootBoxWaitingGift, template.spinCount ?: 0), style = fonts.body2)
                }
            }
        }
        // A null spin count is treated as 0, so the open button appears only when at least one
        // spin is left.
        if ((state.spinCount ?: 0) > 0) {
            Button(onClick = vm::getInstantWinPrizeRequest, Modifier.fillMaxWidth().padding(top = 12.dp)) { Text(stringResource(R.string.open)) }
        } else {
            GenericText(stringResource(R.string.unavailableLootBoxTopText), Modifier.padding(top = 12.dp), style = fonts.body2)
            // This shortcut moves the offers page to its Available tab through the callback
            // instead of navigating away.
            if (state.claimAvailable) Button(onClick = onShowOffers, Modifier.fillMaxWidth()) { Text(stringResource(R.string.availableOffers)) }
        }
        TextButton(onClick = vm::showInstantWinsInfoDialog) { Text(stringResource(R.string.findOutMore)) }
    }
    // Only the head of the queue is considered, and any other dialog type at the head draws
    // nothing here.
    when (val dialog = dialogs.firstOrNull()) {
        // The prize dialog is drawn only while a prize is set. Closing it first tells the view
        // model, then drops the queue entry so the next queued dialog can show.
        DialogDictionary.INSTANT_WIN_DIALOG -> state.prize?.let { prize ->
            val close = {
                vm.closeDialog()
                queue.remove(dialog)
            }
            AlertDialog(
                onDismissRequest = close,
                title = { Text(stringResource(R.string.youWon)) },
                text = { Text(prize.name.orEmpty()) },
                confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.ok)) } },
            )
        }

        // The info dialog has no view model state: dismissing it and pressing OK both just remove
        // it from the queue.
        DialogDictionary.INSTANT_WIN_INFO_DIALOG -> AlertDialog(
            onDismissRequest = { queue.remove(dialog) },
            title = { Text(stringResource(R.string.gift_box)) },
            text = { Text(stringResource(R.string.openLootBoxBottomText) + "\n\n" + stringResource(R.string.giftbox_footer)) },
            confirmButton = { TextButton(onClick = { queue.remove(dialog) }) { Text(stringResource(R.string.ok)) } },
        )

        else -> Unit
    }
}
