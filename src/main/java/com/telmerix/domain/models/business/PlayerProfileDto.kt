package com.telmerix.domain.models.business

/** The player's profile. */
data class PlayerProfileDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val nickName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val emailVerified: Boolean = false,
    val phoneVerified: Boolean = false,
    val kycStatus: KycStatus? = null,
    val profileComplete: Boolean = false,
    val termsAccepted: Boolean = false,
    val depositLimitChangePending: Boolean = false,
    val balance: Double = 0.0,
    val currency: String? = null,
)
