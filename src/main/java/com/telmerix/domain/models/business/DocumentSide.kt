/*
 * Callers send value, the lowercase form, rather than the constant's name.
 */
package com.telmerix.domain.models.business

/** Side of an uploaded document; value is the value sent to the server. */
enum class DocumentSide(val value: String) {
    FRONT("front"),
    BACK("back"),
}
