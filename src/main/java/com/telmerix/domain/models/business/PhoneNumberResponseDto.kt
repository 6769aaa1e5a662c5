package com.telmerix.domain.models.business

/** A phone number registered to the player. */
data class PhoneNumberResponseDto(
    val phoneNumber: String = "",
    val isPrimary: Boolean = false,
    val createdAt: Long? = null,
    val verified: Boolean = false,
)
