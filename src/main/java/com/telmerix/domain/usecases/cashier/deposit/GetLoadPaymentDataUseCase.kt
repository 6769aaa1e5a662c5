/*
 * Requests payment data from Google Pay. The Gson request's toString text is parsed by
 * PaymentDataRequest.fromJson and passed to loadPaymentData, and the Task is returned for the
 * caller to resolve.
 */
package com.telmerix.domain.usecases.cashier.deposit

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonObject

/** [invoke] takes a PaymentDataRequest as JSON; the task gives the Google Pay payment data. */
class GetLoadPaymentDataUseCase(
    private val context: Context,
) {
    /**
     * Built on the first invoke and then kept. It is a separate client from the one in
     * GetCanUseGooglePayUseCase.
     */
    private val paymentsClient by lazy { PaymentsClient(context) }

    suspend operator fun invoke(json: JsonObject): Task<PaymentData>? =
        paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(json.toString()))
}
