/*
 * Holds the accepted method types as a list of one-field wrappers. Each methodType is nullable, so
 * an entry may carry no type.
 */
package com.telmerix.domain.usecases.cashier.deposit

import com.telmerix.domain.models.business.MethodTypeDto

/** The payment method types this app build can take deposits with. */
data class AcceptedPaymentMethods(
    val methods: List<AcceptedPaymentMethod>,
)

data class AcceptedPaymentMethod(
    val methodType: MethodTypeDto?,
)
