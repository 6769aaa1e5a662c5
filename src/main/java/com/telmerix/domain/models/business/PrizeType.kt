/*
 * Each PrizeModel and ClaimPrizeDto names one of these as its prizeType.
 */
package com.telmerix.domain.models.business

/** Kinds of promotion prize. */
enum class PrizeType {
    TextPrize,
    BonusPrize,
    CashPrize,
}
