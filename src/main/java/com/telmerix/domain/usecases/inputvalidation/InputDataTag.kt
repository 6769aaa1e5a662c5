/*
 * Adding a tag breaks InputValidationUseCase's exhaustive when until that tag is given a rule.
 */
package com.telmerix.domain.usecases.inputvalidation

/** The rule an input is checked against. */
enum class InputDataTag {
    STRING,
}
