/*
 * Failure is typed SWResult<Nothing>, so the out variance lets it stand for any SWResult<T>.
 */
package com.telmerix.utils.helpers

/**
 * Outcome of a back-end call: the parsed body, or the exception that stopped it.
 */
sealed class SWResult<out T> {
    data class Success<out T>(val data: T) : SWResult<T>()
    data class Failure(val exception: Exception) : SWResult<Nothing>()
}
