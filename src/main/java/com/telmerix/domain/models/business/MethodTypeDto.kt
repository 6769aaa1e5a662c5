/*
 * Carried by MethodDto and CommonPaymentRequestDto to say which kind is meant.
 */
package com.telmerix.domain.models.business

/** Kinds of payment method. */
enum class MethodTypeDto {
    bankTransfer,
    mobile,
    cnp,
    googlePay,
    paySafeCard,
}
