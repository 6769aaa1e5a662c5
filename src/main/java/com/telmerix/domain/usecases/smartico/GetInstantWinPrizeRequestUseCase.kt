/*
 * Forwards a nullable templateId to requestPrize and returns its result. A null id is passed on,
 * not rejected.
 */
package com.telmerix.domain.usecases.smartico

import com.telmerix.domain.repository.SmarticoInterface

/** Plays one spin of the template; the prize arrives through GetInstantWinPrizeResponseUseCase. */
class GetInstantWinPrizeRequestUseCase(
    private val smarticoRepository: SmarticoInterface,
) {
    suspend operator fun invoke(templateId: Int?) = smarticoRepository.requestPrize(templateId)
}
