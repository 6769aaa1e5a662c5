/*
 * PlayerVerificationDocumentDto holds one in verificationTypeDto, which is null by default.
 */
package com.telmerix.domain.models.business

/** Kinds of document verification. */
enum class VerificationTypeDto {
    PROOF_OF_IDENTITY,
    PROOF_OF_ADDRESS,
    PROOF_OF_PAYMENT,
    SOURCE_OF_FUNDS,
}
