/*
 * PromotionModel and PromotionV2Dto hold it as wageringType, beside wageringAmount.
 */
package com.telmerix.domain.models.business

/** What the wagering requirement applies to. */
enum class PromotionType {
    deposit,
    bonus,
    both,
}
