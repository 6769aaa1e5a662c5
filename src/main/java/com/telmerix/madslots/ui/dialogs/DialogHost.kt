/*
 * Draws at most one dialog at a time from the shared message queue, as a Material alert dialog. It
 * takes the first queued dialog that DialogTexts can describe and skips the ones it cannot. Every
 * button press and outside dismissal goes to DialogActions. When a button removes the dialog from
 * the queue, the collected state changes and the next drawable dialog, if there is one, appears.
 */
package com.telmerix.madslots.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.helpers.AnnotatedStringTag
import com.telmerix.commonui.helpers.annotatedStringResource
import com.telmerix.presentation.samessage.SAMessageQueue
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Shows the first pushed dialog that the app draws here, with only the buttons it has. */
@Composable
fun DialogHost(queue: SAMessageQueue = koinInject(), actions: DialogActions = koinInject()) {
    val dialogs by queue.dialogs.collectAsState()
    // outlives the dialog, so that a button's work goes on after the dialog has closed
    val scope = rememberCoroutineScope()
    // Returns with nothing drawn when the queue is empty or holds only dialogs this host does not
    // draw.
    val dialog = dialogs.firstOrNull { DialogTexts.of(it) != null } ?: return
    // Cannot be null after the filter above; this second call only obtains the non-null texts.
    val texts = DialogTexts.of(dialog) ?: return
    val onButton: (Int) -> Unit = { button -> scope.launch { actions.onButton(dialog, button) } }
    // A tap outside or a back press goes through dismiss, so the forced update dialog stays.
    AlertDialog(
        onDismissRequest = { actions.dismiss(dialog) },
        title = { Text(stringResource(texts.title)) },
        text = {
            Column {
                texts.icon?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(48.dp)) }
                // the annotated message is the plain one with bold parts: it takes the plain one's place
                texts.annotatedMessage?.let {
                    Text(annotatedStringResource(it, mapOf(AnnotatedStringTag.BOLD.tag to SpanStyle(fontWeight = FontWeight.Bold))))
                } ?: texts.message?.let { Text(stringResource(it)) }
            }
        },
        buttons = {
            Row {
                // Buttons are laid out neutral, negative, positive. The positive button is always
                // present and comes last.
                texts.neutralButton?.let { TextButton(onClick = { onButton(it) }) { Text(stringResource(it)) } }
                texts.negButton?.let { TextButton(onClick = { onButton(it) }) { Text(stringResource(it)) } }
                TextButton(onClick = { onButton(texts.posButton) }) { Text(stringResource(texts.posButton)) }
            }
        },
    )
}
