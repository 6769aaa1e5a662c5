/*
 * Produces one InputValidationResult per value: it first tests whether the tag is in inputs, then
 * applies the tag's rule and maps the outcome to VALID or INVALID.
 */
package com.telmerix.domain.usecases.inputvalidation

import com.telmerix.utils.date.ValidationStatus

/** Checks values against the rules of [inputs]; a tag without an input has no rule, so any value passes. */
class InputValidationUseCase(
    private val inputs: List<InputData>,
) {
    fun validateNewValue(value: String, tag: InputDataTag): InputValidationResult {
        if (inputs.none { it.tag == tag }) return InputValidationResult(ValidationStatus.VALID)
        // With a STRING entry in inputs, "  " gives INVALID and "ab" gives VALID. Without one,
        // both are VALID.
        val valid = when (tag) {
            InputDataTag.STRING -> value.isNotBlank()
        }
        return InputValidationResult(if (valid) ValidationStatus.VALID else ValidationStatus.INVALID)
    }
}
