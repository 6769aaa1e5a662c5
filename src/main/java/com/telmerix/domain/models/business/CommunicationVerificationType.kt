/*
 * Callers send type, the lowercase form, rather than the constant name.
 */
package com.telmerix.domain.models.business

/** Contact channels that can be verified; type is the value sent to the server. */
enum class CommunicationVerificationType(val type: String) {
    Phone("phone"),
    Email("email"),
}
