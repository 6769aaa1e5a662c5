/*
 * Exposes the nullable spins Flow of SmarticoInterface unchanged, so collectors get every
 * emission, nulls included.
 */
package com.telmerix.domain.usecases.smartico

import com.telmerix.domain.models.smartico.SawSpinsResponseDto
import com.telmerix.domain.repository.SmarticoInterface
import kotlinx.coroutines.flow.Flow

class GetSawSpinsResponseUseCase(
    private val smarticoRepository: SmarticoInterface,
) {
    operator fun invoke(): Flow<SawSpinsResponseDto?> = smarticoRepository.spins()
}
