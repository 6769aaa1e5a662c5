/*
 * Backed by a CompletableDeferred, so a resume before the wait lets sleepAndWait return at once,
 * and repeated resumes change nothing.
 */
package com.telmerix.utils.coroutines

import kotlinx.coroutines.CompletableDeferred

/**
 * A one-shot gate: sleepAndWait suspends until resume has been called once.
 */
class Waiter {
    private val gate = CompletableDeferred<Unit>()

    fun resume() {
        gate.complete(Unit)
    }

    suspend fun sleepAndWait() {
        gate.await()
    }
}
