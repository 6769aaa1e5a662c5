/*
 * Used as the type of each ClaimConditionModel, next to its isMet flag.
 */
package com.telmerix.domain.models.business

/** Conditions a player must meet before claiming a promotion. */
enum class ClaimConditionType {
    PhoneVerified,
    EmailVerified,
    KYCDone,
    DepositCount,
}
