/*
 * Turns a server error code and message into an exception type that callers can match with is. The
 * class is sealed, so a when over DataException needs only the two cases.
 */
package com.telmerix.utils.errorhandling.serverErrorExceptions

/**
 * Server errors that the app tells apart by their error code.
 */
sealed class DataException(message: String?) : Exception(message) {
    class DocumentNotRequestedException(message: String?) : DataException(message)
    class PasswordProtectedFile(message: String?) : DataException(message)

    companion object {
        /**
         * Codes must match these strings exactly, including case; a null or differently cased code
         * yields a plain Exception that carries the message.
         */
        const val DOCUMENT_NOT_REQUESTED = "DOCUMENT_NOT_REQUESTED"
        const val PASSWORD_PROTECTED_FILE = "PASSWORD_PROTECTED_FILE"

        /** The exception for a server error code and message; unknown codes give a plain Exception. */
        fun fromCode(code: String?, message: String?): Exception = when (code) {
            DOCUMENT_NOT_REQUESTED -> DocumentNotRequestedException(message)
            PASSWORD_PROTECTED_FILE -> PasswordProtectedFile(message)
            else -> Exception(message)
        }
    }
}
