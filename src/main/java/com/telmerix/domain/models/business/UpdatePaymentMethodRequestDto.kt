package com.telmerix.domain.models.business

/** Request body for updating a stored payment method. */
data class UpdatePaymentMethodRequestDto(
    val isDefault: Boolean,
)
