/* STAND-IN for Google Pay (see PaymentsClient.kt): the request is kept as its JSON. */
package com.google.android.gms.wallet

/**
 * Google Pay exposes toJson(); this stub exposes the json property instead.
 */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}
