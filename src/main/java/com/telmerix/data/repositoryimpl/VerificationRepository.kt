/*
 * Forwards verification work to a remote verification API, one call per method, and passes the
 * configured referrer with every request. Each method first gets an API instance from the
 * provider, built from the caller's token and a tag from the companion object. It then turns the
 * response into either an SWResult through toResult or a nullable body through toBodyOrNull. The
 * class keeps no state of its own between calls, only its two constructor dependencies.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.configs.Skywind360Config
import com.telmerix.data.utils.ApiProviderInterface
import com.telmerix.data.utils.toBodyOrNull
import com.telmerix.data.utils.toResult
import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.domain.models.business.DocumentSide
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.models.business.SendEmailLinkResponseDto
import com.telmerix.domain.models.business.VerificationConfirmationResponseDto
import com.telmerix.domain.models.business.VerificationStatusResponseDto
import com.telmerix.domain.repository.VerificationInterface
import com.telmerix.utils.helpers.SWResult
import okhttp3.MultipartBody

class VerificationRepository(
    private val apiConfig: Skywind360Config,
    private val apiProviderInterface: ApiProviderInterface,
) : VerificationInterface {
    /**
     * Uploads one document file. A null documentType or documentSide becomes a null argument
     * through the safe call, so the request is still made without that field.
     */
    override suspend fun uploadDocumentForVerification(
        token: String,
        file: MultipartBody.Part,
        documentType: DocumentTypesDto?,
        documentName: String?,
        documentSide: DocumentSide?,
    ): SWResult<BaseResponseDto> {
        val api = apiProviderInterface.provideVerificationApi(token, DOCUMENT_UPLOAD_VERIFICATION_TAG)
        return api.verificationControllerDocumentValidationUpload(
            swReferrer = apiConfig.swReferer,
            file = file,
            documentTypeName = documentType?.value,
            documentSide = documentSide?.value,
            documentExpiryDate = documentName,
        ).toResult()
    }

    /**
     * Returns the document history body, or null as converted by toBodyOrNull. The API version
     * comes from configuration, not from the caller.
     */
    override suspend fun getDocumentHistory(token: String): List<PlayerVerificationDocumentDto>? {
        val api = apiProviderInterface.provideVerificationApi(token, DOCUMENT_HISTORY_TAG)
        return api.verificationControllerGetDocumentHistory(
            swReferrer = apiConfig.swReferer,
            version =  apiConfig.documentHistoryAPIVersion,
        ).toBodyOrNull()
    }

    /**
     * Gets the same list type as getDocumentHistory but from a different endpoint, with no version
     * argument, while sharing the history tag.
     */
    override suspend fun getDocumentValidation(token: String): List<PlayerVerificationDocumentDto>? {
        val api = apiProviderInterface.provideVerificationApi(token, DOCUMENT_HISTORY_TAG)
        return api.verificationControllerPlayerValidationDocument(
            swReferrer = apiConfig.swReferer,
        ).toBodyOrNull()
    }

    /**
     * Confirms a received code. The raw value is wrapped in VerificationConfirmationResponseDto as
     * its code field, and the channel comes from verificationType.type.
     */
    override suspend fun verifyAccount(
        token: String,
        value: String,
        verificationType: CommunicationVerificationType,
    ): SWResult<VerificationStatusResponseDto> {
        val api = apiProviderInterface.provideVerificationApi(token, ACCOUNT_VERIFICATION_TAG)
        return api.verificationControllerAccountVerificationConfirmCode(
            userVerificationType = verificationType.type,
            verificationConfirmationResponseDto = VerificationConfirmationResponseDto(code = value),
            swReferrer = apiConfig.swReferer,
        ).toResult()
    }

    /**
     * Asks the server to issue a code over the chosen channel. That code is later checked by
     * verifyAccount.
     */
    override suspend fun sendVerificationCode(
        token: String,
        verificationType: CommunicationVerificationType,
    ): SWResult<VerificationStatusResponseDto> {
        val api = apiProviderInterface.provideVerificationApi(token, ACCOUNT_VERIFICATION_TAG)
        return api.verificationControllerAccountVerificationSubmit(
            userVerificationType = verificationType.type,
            swReferrer = apiConfig.swReferer,
        ).toResult()
    }

    /**
     * Requests a verification email link. It needs only the token and the referrer.
     */
    override suspend fun sendVerifyEmailFromLink(
        token: String,
    ): SWResult<SendEmailLinkResponseDto> {
        val api = apiProviderInterface.provideVerificationApi(token, ACCOUNT_VERIFICATION_TAG)
        return api.verificationControllerAccountVerificationSendEmailLink(
            swReferrer = apiConfig.swReferer,
        ).toResult()
    }

    /**
     * Unlike the code calls above, this returns a nullable body instead of an SWResult, so callers
     * see a failure only as null.
     */
    override suspend fun getCodeStatus(
        token: String,
        verificationType: CommunicationVerificationType,
    ): VerificationStatusResponseDto? {
        val api = apiProviderInterface.provideVerificationApi(token, ACCOUNT_VERIFICATION_TAG)
        return api.verificationControllerAccountVerificationStatus(
            userVerificationType = verificationType.type,
            swReferrer = apiConfig.swReferer,
        ).toBodyOrNull()
    }

    /**
     * These tags are passed to provideVerificationApi. The account calls share one tag, and the
     * history and validation calls share another.
     */
    companion object {
        const val ACCOUNT_VERIFICATION_TAG = "AccountVerification"
        const val DOCUMENT_UPLOAD_VERIFICATION_TAG = "DocumentUploadVerification"
        const val DOCUMENT_HISTORY_TAG = "DocumentHistory"
    }
}
