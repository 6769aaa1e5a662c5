/*
 * Turns a content Uri into a multipart file part and sends it with the session token through
 * VerificationInterface. The token is checked first, then readPart copies the file on the IO
 * dispatcher, and the repository is called last. A signed-out player therefore causes no file
 * read.
 */
package com.telmerix.domain.usecases.documents

import android.content.Context
import android.net.Uri
import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.DocumentSide
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.VerificationInterface
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Uploads the picked or photographed file as the front side of a document, with the session token.
 * An unreadable file, a missing session or a network failure gives a Failure whose message the
 * screen can show.
 */
class DocumentUploadUseCase(
    private val context: Context,
    private val verificationRepository: VerificationInterface,
    private val authRepository: AuthInterface,
) {
    suspend fun uploadDocumentForVerification(
        image: Uri,
        typeOfDocument: DocumentTypesDto,
        docName: String?,
    ): SWResult<BaseResponseDto> {
        // The token is read on each call, so a sign-in or sign-out after this object was built is
        // taken into account.
        val token = authRepository.token ?: return SWResult.Failure(Exception("Please sign in to upload documents"))
        val file = readPart(image) ?: return SWResult.Failure(Exception("The selected file could not be read"))
        // Only IOException becomes a Failure here. Any other exception from the repository,
        // cancellation included, reaches the caller.
        return try {
            verificationRepository.uploadDocumentForVerification(
                token = token,
                file = file,
                documentType = typeOfDocument,
                documentName = docName,
                documentSide = DocumentSide.FRONT,
            )
        } catch (e: IOException) {
            SWResult.Failure(e)
        }
    }

    /** The file as the multipart "file" part; null when it cannot be opened or read. */
    private suspend fun readPart(image: Uri): MultipartBody.Part? = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val bytes = try {
            // readBytes holds the whole file in memory at once. A null stream, an IOException and
            // a SecurityException from a missing read permission all end in the null return below.
            resolver.openInputStream(image)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return@withContext null
        // When the provider gives no type, octet-stream is used. If toMediaTypeOrNull cannot parse
        // the type, the part is sent without a Content-Type.
        val mediaType = (resolver.getType(image) ?: DEFAULT_MEDIA_TYPE).toMediaTypeOrNull()
        val fileName = image.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: DEFAULT_FILE_NAME
        MultipartBody.Part.createFormData(PART_NAME, fileName, bytes.toRequestBody(mediaType))
    }

    companion object {
        private const val PART_NAME = "file"
        private const val DEFAULT_FILE_NAME = "document"
        private const val DEFAULT_MEDIA_TYPE = "application/octet-stream"
    }
}
