/*
 * Lists the document kinds a PlayerVerificationDocumentDto offers in typeOptions and records in
 * documentType.
 */
package com.telmerix.domain.models.business

import com.google.gson.annotations.SerializedName

/** Types of verification document; value is the value sent to the server. */
enum class DocumentTypesDto(val value: String) {
    PASSPORT("PASSPORT"),
    DRIVING_LICENSE("DRIVING_LICENSE"),
    ID_CARD("ID_CARD"),
    UTILITY_BILL("UTILITY_BILL"),
    BANK_STATEMENT("BANK_STATEMENT"),
    /**
     * Gson reads and writes this constant as OTHER_DOCUMENT, matching its value rather than its
     * Kotlin name.
     */
    @SerializedName("OTHER_DOCUMENT")
    OTHER_Dto_DOCUMENT("OTHER_DOCUMENT"),
}
