package com.telmerix.domain.models.business

/** A verification document entry of the player. */
data class PlayerVerificationDocumentDto(
    val id: String? = null,
    val verificationTypeDto: VerificationTypeDto? = null,
    val typeOptions: List<DocumentTypesDto>? = null,
    val status: String? = null,
    val documentType: DocumentTypesDto? = null,
    val documentName: String? = null,
    val uploadedAt: Long? = null,
)
