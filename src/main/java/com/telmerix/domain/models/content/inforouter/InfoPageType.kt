/*
 * Pick one constant per page; the set has only these three.
 */
package com.telmerix.domain.models.content.inforouter

/** Legal information pages. */
enum class InfoPageType {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    RESPONSIBLE_GAMING,
}
