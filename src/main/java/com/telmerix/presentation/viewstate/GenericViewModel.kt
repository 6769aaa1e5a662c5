/*
 * Keeps one ViewState, the data plus an isLoading flag, in a MutableStateFlow that the screen
 * observes through stateData. Navigation requests and UI actions are forwarded to the given
 * ActionDispatch.
 */
package com.telmerix.presentation.viewstate

import androidx.lifecycle.ViewModel
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the screen view models: holds the state (built from getDefaultData on first use, so a
 * subclass may read its own constructor properties there) and hands navigation and UI actions to
 * the ActionDispatch.
 */
abstract class GenericViewModel<T>(private val navRemote: ActionDispatch) : ViewModel() {

    abstract fun getDefaultData(): T

    /**
     * The lazy is synchronized by default, so two threads reading it first still build a single
     * state.
     */
    private val state: MutableStateFlow<ViewState<T>> by lazy { MutableStateFlow(ViewState(getDefaultData())) }

    /** Updated synchronously by every putData. */
    val stateData: StateFlow<ViewState<T>> get() = state

    val currentData: T get() = state.value.data

    fun putData(data: T) {
        // Keeps the current loading flag and swaps only the data.
        state.value = state.value.copy(data = data)
    }

    fun putData(data: T, isLoading: Boolean) {
        // Replaces both at once; for example, putData(d, true) shows d with loading on.
        state.value = ViewState(data, isLoading)
    }

    fun putData(isLoading: Boolean) {
        // Keeps the data and only toggles loading, as VerifyViewModel's withLoading does.
        state.value = state.value.copy(isLoading = isLoading)
    }

    /** Safe from any thread. */
    fun postData(data: T) = putData(data)

    fun performUIAction(action: UIAction) = navRemote.performUIAction(action)

    suspend fun performUIActionSuspend(action: UIAction) = navRemote.performUIActionSuspend(action)

    fun navigateTo(screen: AppScreen) = navRemote.navigateTo(screen)

    fun onPopBackstack() = navRemote.popBackstack()

    open fun onResume() {}

    open fun onScreenOpen() {}
}
