/*
 * Match SawTemplateDto.gameTypeId against value: 1 is SpinAWheel and 2 is GiftBox.
 */
package com.telmerix.domain.models.smartico

/** Game types of a gamification template; value is the server's game type id. */
enum class SAWGameType(val value: Int) {
    SpinAWheel(1),
    GiftBox(2),
}
