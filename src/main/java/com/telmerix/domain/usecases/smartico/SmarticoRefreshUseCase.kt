/*
 * Asks SmarticoInterface to refresh and returns whatever refresh gives back.
 */
package com.telmerix.domain.usecases.smartico

import com.telmerix.domain.repository.SmarticoInterface

class SmarticoRefreshUseCase(
    private val smarticoRepository: SmarticoInterface,
) {
    suspend operator fun invoke() = smarticoRepository.refresh()
}
