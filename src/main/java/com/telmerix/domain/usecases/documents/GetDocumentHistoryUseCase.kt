/*
 * Reads the player's sent documents with the token from AuthInterface. Being signed out, an
 * IOException and a null from the repository all give the same null, so a caller cannot tell these
 * cases apart.
 */
package com.telmerix.domain.usecases.documents

import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.VerificationInterface
import java.io.IOException

/** The documents the player has sent; null when signed out or the call fails. */
class GetDocumentHistoryUseCase(
    private val verificationRepository: VerificationInterface,
    private val authRepository: AuthInterface,
) {
    suspend fun getDocumentHistory(): List<PlayerVerificationDocumentDto>? {
        val token = authRepository.token ?: return null
        return try {
            verificationRepository.getDocumentHistory(token)
        } catch (e: IOException) {
            null
        }
    }
}
