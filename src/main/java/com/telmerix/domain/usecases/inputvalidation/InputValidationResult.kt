/*
 * Carries the ValidationStatus that validateNewValue returns for one checked value.
 */
package com.telmerix.domain.usecases.inputvalidation

import com.telmerix.utils.date.ValidationStatus

data class InputValidationResult(
    val isValid: ValidationStatus,
)
