/*
 * Loads the full game list from GamesInterface.getGames and passes a null list to the caller
 * unchanged.
 */
package com.telmerix.domain.usecases.games

import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.repository.GamesInterface

class GetAllGamesUseCase(
    private val gamesRepository: GamesInterface,
) {
    suspend operator fun invoke(): List<GameItemDto>? = gamesRepository.getGames()
}
