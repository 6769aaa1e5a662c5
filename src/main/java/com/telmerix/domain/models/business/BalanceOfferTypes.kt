/*
 * Gson maps these by exact name, so a value spelled any other way reads as null.
 */
package com.telmerix.domain.models.business

/** Reward types of a player's promotion campaign. */
enum class BalanceOfferTypes {
    bonus,
    freeSpins,
    freeTickets,
    cash,
}
