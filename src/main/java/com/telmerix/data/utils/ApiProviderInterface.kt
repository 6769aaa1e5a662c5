/*
 * Lets callers get the verification API for a token they pass in rather than the session's.
 */
package com.telmerix.data.utils

import com.telmerix.data.api.VerificationApi

/** Builds the verification API for one token; the tag names the calls in the log. */
interface ApiProviderInterface {
    fun provideVerificationApi(token: String, tag: String): VerificationApi
}
