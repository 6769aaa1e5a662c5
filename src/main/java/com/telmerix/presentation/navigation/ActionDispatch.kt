/*
 * Queues Navigate, PopBackstack and Action events on one unbounded channel, in send order. The
 * activity collects the events, and receiveAsFlow hands each event to a single collector only.
 */
package com.telmerix.presentation.navigation

import com.telmerix.presentation.UIAction
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries navigation requests and UI actions from the view models to the activity, in order. They
 * wait in the queue until the activity takes them.
 */
class ActionDispatch {
    sealed class Event {
        data class Navigate(val screen: AppScreen) : Event()
        data object PopBackstack : Event()
        data class Action(val action: UIAction) : Event()
    }

    /**
     * With UNLIMITED capacity, trySend fails only on a closed channel, so the non-suspending calls
     * never drop events for lack of room.
     */
    private val queue = Channel<Event>(Channel.UNLIMITED)

    val events: Flow<Event> = queue.receiveAsFlow()

    fun navigateTo(screen: AppScreen) {
        queue.trySend(Event.Navigate(screen))
    }

    fun popBackstack() {
        queue.trySend(Event.PopBackstack)
    }

    fun performUIAction(action: UIAction) {
        queue.trySend(Event.Action(action))
    }

    suspend fun performUIActionSuspend(action: UIAction) {
        queue.send(Event.Action(action))
    }
}
