package com.telmerix.presentation.checkers.base

import com.telmerix.presentation.screens.AppScreen

/**
 * One condition a screen needs before it opens. The navigator runs a screen's checkers in order
 * and stops at the first blocking one whose result is not true, after doing what it says.
 */
interface StatusChecker {
    /** true: the screen may open; false or null: it may not (null: the step asked for was never done). */
    suspend fun isValid(): Boolean?

    /** A non-blocking checker only shows what follows its failed check, and navigation goes on. */
    val blocking: Boolean get() = true

    /** The dialog to push after a result that is not true. */
    suspend fun dialogFor(result: Boolean?): DialogDictionary? = null

    /** The screen to open instead, after a result that is not true. */
    fun screenFor(result: Boolean?): AppScreen? = null
}
