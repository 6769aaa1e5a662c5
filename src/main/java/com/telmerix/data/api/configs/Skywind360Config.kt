package com.telmerix.data.api.configs

/** Values the verification API sends with every call. */
data class Skywind360Config(
    val swReferer: String,
    val documentHistoryAPIVersion: String,
)
