/*
 * CLEAN means not yet checked, then INVALID or VALID follows a check; VerifyViewModel resets the
 * status to CLEAN on edits.
 */
package com.telmerix.utils.date

enum class ValidationStatus {
    CLEAN,
    INVALID,
    VALID,
}
