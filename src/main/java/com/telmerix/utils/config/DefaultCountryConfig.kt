package com.telmerix.utils.config

/** The country the app is licensed for: ISO country code and currency code. */
data class DefaultCountryConfig(
    val name: String,
    val currency: String,
)
