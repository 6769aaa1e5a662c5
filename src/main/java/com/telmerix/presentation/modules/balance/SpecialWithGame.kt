/*
 * Pairs an integer value with the game it applies to.
 */
package com.telmerix.presentation.modules.balance

import com.telmerix.domain.models.business.GameItemDto

data class SpecialWithGame(val value: Int, val game: GameItemDto)
