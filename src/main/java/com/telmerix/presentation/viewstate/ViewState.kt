package com.telmerix.presentation.viewstate

/** A screen's state as its view model holds it: the data and whether a request is running. */
data class ViewState<T>(
    val data: T,
    val isLoading: Boolean = false,
)
