/*
 * Runs the phone and e-mail verification calls with the session token read from AuthInterface on
 * each call. The three SWResult calls go through withToken, which supplies the token and turns a
 * missing session or an IOException into a Failure. getCodeStatus repeats that check by hand
 * because its repository call returns a nullable value, so it answers null instead.
 */
package com.telmerix.domain.usecases.verification

import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.domain.models.business.SendEmailLinkResponseDto
import com.telmerix.domain.models.business.VerificationStatusResponseDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.VerificationInterface
import com.telmerix.utils.helpers.SWResult
import java.io.IOException

/**
 * Phone and e-mail verification with the session token. A missing session or a network failure
 * gives a Failure (an IOException for the network), or null for the status.
 */
class AccountVerificationUseCase(
    private val verificationRepository: VerificationInterface,
    private val authRepository: AuthInterface,
) {
    suspend fun sendVerificationCode(type: CommunicationVerificationType): SWResult<VerificationStatusResponseDto> =
        withToken { verificationRepository.sendVerificationCode(it, type) }

    /**
     * The player's code goes to the repository as its value argument.
     */
    suspend fun verifyAccount(code: String, type: CommunicationVerificationType): SWResult<VerificationStatusResponseDto> =
        withToken { verificationRepository.verifyAccount(it, code, type) }

    suspend fun sendVerifyEmailFromLink(): SWResult<SendEmailLinkResponseDto> =
        withToken { verificationRepository.sendVerifyEmailFromLink(it) }

    /**
     * Being signed out, an IOException and a null from the repository all give null, so a caller
     * cannot tell these cases apart.
     */
    suspend fun getCodeStatus(type: CommunicationVerificationType): VerificationStatusResponseDto? {
        val token = authRepository.token ?: return null
        return try {
            verificationRepository.getCodeStatus(token, type)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Exceptions other than IOException, coroutine cancellation among them, are not caught and
     * reach the caller.
     */
    private suspend fun <T> withToken(call: suspend (String) -> SWResult<T>): SWResult<T> {
        val token = authRepository.token ?: return SWResult.Failure(Exception("Please sign in to verify your account"))
        return try {
            call(token)
        } catch (e: IOException) {
            SWResult.Failure(e)
        }
    }
}
