/*
 * STAND-IN for Google Pay's client (com.google.android.gms.wallet is not served on Maven Central).
 * It holds only the members the app calls. It answers "not ready" and never pays: a test's own call
 * to setForTest is the only way to make it ready or to have it return payment data.
 */
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient(@Suppress("UNUSED_PARAMETER") context: Context) {

    /**
     * The request is ignored and the answer is the shared test flag, where Google Pay checks the
     * device and account.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(ready)

    /** Fails unless a test has handed in the payment data to return. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        testPaymentData?.let { Tasks.forResult(it) }
            ?: Tasks.forException(IllegalStateException("Google Pay is not available"))

    companion object {
        private var ready = false
        private var testPaymentData: PaymentData? = null

        /** For tests only. */
        fun setForTest(ready: Boolean, paymentData: PaymentData? = null) {
            this.ready = ready
            testPaymentData = paymentData
        }
    }
}
