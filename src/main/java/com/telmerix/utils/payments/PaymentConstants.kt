/*
 * Nested objects group the fixed values by the part of the card payment request they fill, and are
 * read by path, such as PaymentConstants.TOTAL_PRICE_STATUS.final. The two lists are plain vals
 * and the rest are compile-time constants.
 */
package com.telmerix.utils.payments

/** Google Pay request constants. */
object PaymentConstants {
    object PAYMENT_METHOD_PARAMETERS {
        const val type = "CARD"
        val allowedAuthMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
        val allowedCardNetworks = listOf("MASTERCARD", "VISA")

        object BILLING_ADDRESS_FORMAT {
            const val min = "MIN"
        }
    }

    object PAY_COM_TOKENIZATION_DATA {
        const val type = "PAYMENT_GATEWAY"
        const val gateway = "paycom"
    }

    object TOTAL_PRICE_STATUS {
        const val final = "FINAL"
    }
}
