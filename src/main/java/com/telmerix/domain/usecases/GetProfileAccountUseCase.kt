/*
 * Fetches the player's profile from PlayerInterface and passes a null result to the caller
 * unchanged.
 */
package com.telmerix.domain.usecases

import com.telmerix.domain.models.business.PlayerProfileDto
import com.telmerix.domain.repository.PlayerInterface

class GetProfileAccountUseCase(
    private val playerRepository: PlayerInterface,
) {
    suspend operator fun invoke(): PlayerProfileDto? = playerRepository.getProfile()
}
