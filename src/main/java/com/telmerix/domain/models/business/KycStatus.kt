/*
 * Held by PlayerProfileDto.kycStatus, which is null by default.
 */
package com.telmerix.domain.models.business

/** Progress of the player's identity check. */
enum class KycStatus {
    NOT_SUBMITTED,
    IN_REVIEW,
    APPROVED,
    REJECTED,
}
