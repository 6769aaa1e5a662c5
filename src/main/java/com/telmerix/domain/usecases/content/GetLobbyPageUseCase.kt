/*
 * Reads the lobby page from CmsInterface and passes a null result to the caller unchanged.
 */
package com.telmerix.domain.usecases.content

import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.repository.CmsInterface

class GetLobbyPageUseCase(
    private val cmsRepository: CmsInterface,
) {
    suspend operator fun invoke(): Lobby? = cmsRepository.getLobbyPage()
}
