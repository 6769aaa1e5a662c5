/*
 * Fetches the requested verifications with a token read on each call, so a later sign-in is picked
 * up. Only IOException is turned into null; any other exception from the repository reaches the
 * caller.
 */
package com.telmerix.domain.usecases.documents

import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.VerificationInterface
import java.io.IOException

/** The verifications the player is asked for; null when signed out or the call fails. */
class GetDocumentValidationUseCase(
    private val verificationRepository: VerificationInterface,
    private val authRepository: AuthInterface,
) {
    suspend fun getDocumentValidation(): List<PlayerVerificationDocumentDto>? {
        val token = authRepository.token ?: return null
        return try {
            verificationRepository.getDocumentValidation(token)
        } catch (e: IOException) {
            null
        }
    }
}
