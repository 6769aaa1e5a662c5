/*
 * Pairs a count of free spins with the game they belong to.
 */
package com.telmerix.presentation.modules.balance

import com.telmerix.domain.models.business.GameItemDto

data class FreeSpinsWithGame(val quantity: Int, val game: GameItemDto)
