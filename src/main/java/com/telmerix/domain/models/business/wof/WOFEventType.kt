/*
 * Compare the PromotionV2Dto.eventType strings against value, because the constant names differ in
 * case.
 */
package com.telmerix.domain.models.business.wof

/** Event types of a promotion; value is the value the server sends. */
enum class WOFEventType(val value: String) {
    LOBBYGAME("lobbyGame"),
    DEPOSIT("deposit"),
    LOGIN("login"),
}
