/*
 * Endpoints for identity documents and account verification. Every call sends the sw-referrer
 * header, and DataModule configures the back-end base URL as its value. Document calls upload a
 * file or list documents. Account calls take the verification type as a path segment and use the
 * submit, confirm and status routes under verification/account/{type}/, with the email-link call
 * beside them.
 */
package com.telmerix.data.api

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.models.business.SendEmailLinkResponseDto
import com.telmerix.domain.models.business.VerificationConfirmationResponseDto
import com.telmerix.domain.models.business.VerificationStatusResponseDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Built per token by ApiProviderInterface; null query values are left out of the URL. */
interface VerificationApi {
    @Multipart
    @POST("verification/documents")
    suspend fun verificationControllerDocumentValidationUpload(
        @Header("sw-referrer") swReferrer: String,
        @Part file: MultipartBody.Part,
        @Query("documentTypeName") documentTypeName: String?,
        @Query("documentSide") documentSide: String?,
        @Query("documentExpiryDate") documentExpiryDate: String?,
    ): Response<BaseResponseDto>

    /**
     * version is required here, and DataModule configures "2" for it.
     */
    @GET("verification/documents/history")
    suspend fun verificationControllerGetDocumentHistory(
        @Header("sw-referrer") swReferrer: String,
        @Query("version") version: String,
    ): Response<List<PlayerVerificationDocumentDto>>

    /**
     * Takes only the header and answers with the same document DTO list as the history call.
     */
    @GET("verification/documents/validation")
    suspend fun verificationControllerPlayerValidationDocument(
        @Header("sw-referrer") swReferrer: String,
    ): Response<List<PlayerVerificationDocumentDto>>

    /**
     * The confirmation DTO is sent as the JSON body. The answer is the same status DTO that the
     * submit and status calls return.
     */
    @POST("verification/account/{userVerificationType}/confirm")
    suspend fun verificationControllerAccountVerificationConfirmCode(
        @Path("userVerificationType") userVerificationType: String,
        @Body verificationConfirmationResponseDto: VerificationConfirmationResponseDto,
        @Header("sw-referrer") swReferrer: String,
    ): Response<VerificationStatusResponseDto>

    @POST("verification/account/{userVerificationType}/submit")
    suspend fun verificationControllerAccountVerificationSubmit(
        @Path("userVerificationType") userVerificationType: String,
        @Header("sw-referrer") swReferrer: String,
    ): Response<VerificationStatusResponseDto>

    /**
     * This call isn't tied to a verification type and returns its own SendEmailLinkResponseDto.
     */
    @POST("verification/account/email-link")
    suspend fun verificationControllerAccountVerificationSendEmailLink(
        @Header("sw-referrer") swReferrer: String,
    ): Response<SendEmailLinkResponseDto>

    @GET("verification/account/{userVerificationType}/status")
    suspend fun verificationControllerAccountVerificationStatus(
        @Path("userVerificationType") userVerificationType: String,
        @Header("sw-referrer") swReferrer: String,
    ): Response<VerificationStatusResponseDto>
}
