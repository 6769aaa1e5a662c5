/*
 * Keeps pending dialogs as an immutable list in a StateFlow. Every change builds a new list, and
 * update retries so that concurrent pushes are not lost.
 */
package com.telmerix.presentation.samessage

import com.telmerix.presentation.checkers.base.DialogDictionary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Dialogs waiting to be shown, first in first out; the head is the one on screen. */
class SAMessageQueue {
    private val queue = MutableStateFlow<List<DialogDictionary>>(emptyList())

    val dialogs: StateFlow<List<DialogDictionary>> = queue

    fun pushDialog(dialog: DialogDictionary) {
        queue.update { it + dialog }
    }

    /** Removes the dialog once it has been answered or dismissed. */
    fun remove(dialog: DialogDictionary) {
        // Only the first equal entry is removed, so a dialog pushed twice stays once. Removing an
        // absent dialog leaves the list as it was.
        queue.update { list -> list.toMutableList().also { it.remove(dialog) } }
    }

    fun restore(dialogs: List<DialogDictionary>) {
        queue.value = dialogs
    }
}
