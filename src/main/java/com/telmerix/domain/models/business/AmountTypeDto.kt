/*
 * Gson maps enum values by their exact name by default, so these lowercase names are what it reads
 * and writes.
 */
package com.telmerix.domain.models.business

/** How an amount is applied: as a fixed sum or as a percentage. */
enum class AmountTypeDto {
    fixed,
    percentage,
}
