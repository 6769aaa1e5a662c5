package com.telmerix.domain.models.cashier

/** Google Pay readiness request. */
data class IsReadyToPayRequestDto(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val allowedPaymentMethods: List<AllowedPaymentMethodsDto>,
)
