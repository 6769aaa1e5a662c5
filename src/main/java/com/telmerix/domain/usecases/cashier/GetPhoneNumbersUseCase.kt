/*
 * Reads the player's phone numbers from PlayerInterface and returns the SWResult list exactly as
 * the repository gives it.
 */
package com.telmerix.domain.usecases.cashier

import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.domain.repository.PlayerInterface
import com.telmerix.utils.helpers.SWResult

class GetPhoneNumbersUseCase(
    private val playerRepository: PlayerInterface,
) {
    suspend operator fun invoke(): SWResult<List<PhoneNumberResponseDto>> = playerRepository.getPhoneNumbers()
}
