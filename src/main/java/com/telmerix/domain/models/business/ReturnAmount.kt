package com.telmerix.domain.models.business

/** Amount a promotion converts into real money, with its cap. */
data class ReturnAmount(
    val amount: Double? = null,
    val maxCapping: Double? = null,
)
