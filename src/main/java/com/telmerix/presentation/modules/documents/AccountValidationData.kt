/*
 * Holds the document upload screen's state: the chosen document type (a passport by default), its
 * name and front image, and the player's verification documents. Per-field statuses start CLEAN
 * until they are checked.
 */
package com.telmerix.presentation.modules.documents

import android.net.Uri
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.utils.date.ValidationStatus

data class AccountValidationData(
    val isComingFromValidation: Boolean = false,
    val isDialogVisible: Boolean = false,
    val verificationDocuments: List<PlayerVerificationDocumentDto> = emptyList(),
    val typeOfDocument: DocumentTypesDto = DocumentTypesDto.PASSPORT,
    val docName: String? = null,
    val imageStatus: ValidationStatus = ValidationStatus.CLEAN,
    val nameStatus: ValidationStatus = ValidationStatus.CLEAN,
    val frontImage: Uri? = null,
    val isDoc: Boolean = false,
)
