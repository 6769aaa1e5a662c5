/*
 * Asks GamesInterface for the launch URL of one game id and returns a null URL as is.
 */
package com.telmerix.domain.usecases.games

import com.telmerix.domain.repository.GamesInterface

class GetGameLaunchUrlUseCase(
    private val gamesRepository: GamesInterface,
) {
    suspend operator fun invoke(gameId: String): String? = gamesRepository.getLaunchUrl(gameId)
}
