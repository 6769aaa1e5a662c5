/*
 * Declares the calls that the documents and verification use cases make for player verification.
 * Each use case reads the token from AuthInterface and passes it in, so this interface holds no
 * session. Calls that send or change something return SWResult, while the three reads return a
 * nullable value with no error detail.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.domain.models.business.DocumentSide
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.models.business.SendEmailLinkResponseDto
import com.telmerix.domain.models.business.VerificationStatusResponseDto
import com.telmerix.utils.helpers.SWResult
import okhttp3.MultipartBody

/** Document and account verification; every call takes the session token explicitly. */
interface VerificationInterface {
    /**
     * Type, name and side are nullable, so a caller may leave them out. DocumentUploadUseCase sets
     * all three and passes DocumentSide.FRONT as the side.
     */
    suspend fun uploadDocumentForVerification(
        token: String,
        file: MultipartBody.Part,
        documentType: DocumentTypesDto?,
        documentName: String?,
        documentSide: DocumentSide?,
    ): SWResult<BaseResponseDto>

    suspend fun getDocumentHistory(token: String): List<PlayerVerificationDocumentDto>?

    suspend fun getDocumentValidation(token: String): List<PlayerVerificationDocumentDto>?

    suspend fun verifyAccount(
        token: String,
        value: String,
        verificationType: CommunicationVerificationType,
    ): SWResult<VerificationStatusResponseDto>

    suspend fun sendVerificationCode(
        token: String,
        verificationType: CommunicationVerificationType,
    ): SWResult<VerificationStatusResponseDto>

    suspend fun sendVerifyEmailFromLink(token: String): SWResult<SendEmailLinkResponseDto>

    suspend fun getCodeStatus(
        token: String,
        verificationType: CommunicationVerificationType,
    ): VerificationStatusResponseDto?
}
