/*
 * Each constant names one break option that can be set on the profile.
 */
package com.telmerix.domain.models.business

/** Profile attributes for taking a break. */
enum class ProfileAttributeName {
    COOL_DOWN_24H,
    COOL_DOWN_7D,
}
