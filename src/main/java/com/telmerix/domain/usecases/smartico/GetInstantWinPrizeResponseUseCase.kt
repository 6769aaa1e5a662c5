/*
 * Returns the prizes Flow from SmarticoInterface unchanged. Its values may be null, so collectors
 * must handle a null prize.
 */
package com.telmerix.domain.usecases.smartico

import com.telmerix.domain.models.smartico.SawPrizeResponseDto
import com.telmerix.domain.repository.SmarticoInterface
import kotlinx.coroutines.flow.Flow

class GetInstantWinPrizeResponseUseCase(
    private val smarticoRepository: SmarticoInterface,
) {
    operator fun invoke(): Flow<SawPrizeResponseDto?> = smarticoRepository.prizes()
}
