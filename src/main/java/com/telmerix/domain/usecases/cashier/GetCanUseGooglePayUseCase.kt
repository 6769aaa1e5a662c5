/*
 * Checks whether Google Pay can be offered. The Gson object's toString text is parsed by
 * IsReadyToPayRequest.fromJson and sent through the payments client, and the returned Task goes
 * back to the caller without being awaited.
 */
package com.telmerix.domain.usecases.cashier

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonObject

/** [invoke] takes an IsReadyToPayRequest as JSON; the task answers whether Google Pay can be offered. */
class GetCanUseGooglePayUseCase(
    private val context: Context,
) {
    /**
     * Created from the injected context on the first invoke and reused for every later check.
     */
    private val paymentsClient by lazy { PaymentsClient(context) }

    suspend operator fun invoke(json: JsonObject): Task<Boolean>? =
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(json.toString()))
}
