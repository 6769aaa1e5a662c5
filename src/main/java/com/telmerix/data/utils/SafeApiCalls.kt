/*
 * Wraps Retrofit calls so the two expected failures are logged and turned into values: IOException
 * from the network and JsonParseException from Gson. Every other exception, including
 * cancellation, still propagates.
 */
package com.telmerix.data.utils

import com.google.gson.JsonParseException
import com.telmerix.utils.helpers.SWResult
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

/** Runs an API call; a network failure or an unreadable answer becomes a Failure instead of a throw. */
suspend fun <T> resultOf(call: suspend () -> Response<T>): SWResult<T> = try {
    call().toResult()
} catch (e: IOException) {
    Timber.w(e, "API call failed")
    SWResult.Failure(e)
} catch (e: JsonParseException) {
    Timber.w(e, "API answer unreadable")
    SWResult.Failure(e)
}

/** Like [resultOf] for reads that only need the body: null on any failure. */
suspend fun <T> bodyOrNullOf(call: suspend () -> Response<T>): T? = try {
    // An error status is not logged here; it only becomes null.
    call().toBodyOrNull()
} catch (e: IOException) {
    Timber.w(e, "API call failed")
    null
} catch (e: JsonParseException) {
    Timber.w(e, "API answer unreadable")
    null
}
