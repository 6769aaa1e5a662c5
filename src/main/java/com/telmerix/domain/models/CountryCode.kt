/*
 * Adding a country makes the exhaustive when branches in CountryCodeValidator stop compiling until
 * the new case is handled.
 */
package com.telmerix.domain.models

/** Countries whose bank details can be validated. */
enum class CountryCode {
    UnitedKingdom,
}
