/*
 * Reads the game providers from CmsInterface and returns the nullable list unchanged.
 */
package com.telmerix.domain.usecases.content

import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.repository.CmsInterface

class GetProvidersUseCase(
    private val cmsRepository: CmsInterface,
) {
    suspend operator fun invoke(): List<Provider>? = cmsRepository.getProviders()
}
