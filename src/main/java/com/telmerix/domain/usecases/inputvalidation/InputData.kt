package com.telmerix.domain.usecases.inputvalidation

/** An input that [InputValidationUseCase] checks, named by its rule. */
data class InputData(
    val tag: InputDataTag,
)
