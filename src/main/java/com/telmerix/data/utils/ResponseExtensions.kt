/*
 * Converts Retrofit responses into SWResult values or plain bodies. toResult builds its failure
 * through toDataException, which reads the error body with errorJson and stringOrNull.
 */
package com.telmerix.data.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telmerix.utils.errorhandling.serverErrorExceptions.DataException
import com.telmerix.utils.helpers.SWResult
import retrofit2.Response

/**
 * A 2xx answer with a body is a Success. Anything else is a Failure whose exception comes from the
 * error body {"message", "code"}, with the HTTP status message when the body says nothing.
 */
fun <T> Response<T>.toResult(): SWResult<T> {
    val body = body()
    // A 2xx answer without a body, such as 204, is still a Failure here.
    return if (isSuccessful && body != null) SWResult.Success(body) else SWResult.Failure(toDataException())
}

/**
 * Unlike toResult, both an error status and a 2xx with no body give null, and no exception is
 * built.
 */
fun <T> Response<T>.toBodyOrNull(): T? = if (isSuccessful) body() else null

private fun Response<*>.toDataException(): Exception {
    val error = errorJson()
    val serverMessage = error?.stringOrNull("message")
    val serverCode = error?.stringOrNull("code")
    val fallback = when {
        // A successful response has no error body, so this text is always used for it; for
        // example, a 204 gives "The server answered without data (HTTP 204)".
        isSuccessful -> "The server answered without data (HTTP ${code()})"
        else -> message().takeIf { it.isNotBlank() } ?: "HTTP ${code()}"
    }
    return DataException.fromCode(serverCode, serverMessage ?: fallback)
}

private fun Response<*>.errorJson(): JsonObject? = try {
    // string() consumes the error body, so it can be read only once.
    errorBody()?.string()
        ?.takeIf { it.isNotBlank() }
        ?.let { JsonParser.parseString(it) }
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
} catch (e: Exception) {
    // Any read or parse error gives null, and the caller falls back to the HTTP status text.
    null
}

private fun JsonObject.stringOrNull(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
