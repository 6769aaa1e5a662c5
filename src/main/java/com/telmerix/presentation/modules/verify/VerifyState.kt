package com.telmerix.presentation.modules.verify

import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.utils.date.ValidationStatus

/** target is the number or address the code goes to, shown to the player. */
data class VerifyState(
    val type: CommunicationVerificationType = CommunicationVerificationType.Phone,
    val target: String? = null,
    val code: String = "",
    val codeStatus: ValidationStatus = ValidationStatus.CLEAN,
    val codeSent: Boolean = false,
    val verified: Boolean = false,
)
