/*
 * Sends the player's terms answer to PlayerInterface.acceptTerms and returns its
 * SWResult<BaseResponseDto>. false is sent on as a decline, not dropped.
 */
package com.telmerix.domain.usecases.player

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.repository.PlayerInterface
import com.telmerix.utils.helpers.SWResult

/** Accepts the terms (true) or declines them (false). */
class AcceptTermsUseCase(
    private val playerRepository: PlayerInterface,
) {
    suspend operator fun invoke(accept: Boolean): SWResult<BaseResponseDto> = playerRepository.acceptTerms(accept)
}
