/*
 * Holds gift box state for instant wins. prizes merges the prizes of every template in order,
 * while spinCount reads only the first template and is null when there is none.
 */
package com.telmerix.presentation.modules.offers

import com.telmerix.domain.models.smartico.SawPrizeDto
import com.telmerix.domain.models.smartico.SawTemplateDto

data class InstantWinsState(
    val giftBoxTemplates: List<SawTemplateDto> = emptyList(),
    val claimAvailable: Boolean = false,
    val prize: SawPrizeDto? = null,
) {
    /** Every prize the gift boxes can give. */
    val prizes: List<SawPrizeDto> get() = giftBoxTemplates.flatMap { it.prizes }

    /** Spins left on the first gift box. */
    val spinCount: Int? get() = giftBoxTemplates.firstOrNull()?.spinCount
}
