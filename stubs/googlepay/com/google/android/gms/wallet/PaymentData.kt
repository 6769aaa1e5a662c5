/* STAND-IN for Google Pay (see PaymentsClient.kt): payment data is its JSON. */
package com.google.android.gms.wallet

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)
    }
}
