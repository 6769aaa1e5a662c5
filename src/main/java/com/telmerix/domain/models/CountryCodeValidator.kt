/*
 * Checks the format of UK bank details with anchored regexes. It checks format only; no checksum
 * is computed.
 */
package com.telmerix.domain.models

/** Format checks for bank account details by country. */
object CountryCodeValidator {

    /**
     * Exactly eight digits, so spaces or dashes fail.
     */
    private val ukAccountNumberRegex = Regex("^[0-9]{8}$")
    /**
     * Six digits with or without a dash after each pair: 123456 and 12-34-56 pass, while 12-3456
     * and 1234-56 fail.
     */
    private val ukSortCodeRegex = Regex("^([0-9]{6}|[0-9]{2}-[0-9]{2}-[0-9]{2})$")

    fun validateAccountNumberByCountryCode(countryCode: CountryCode, accountNumber: String): Boolean {
        return when (countryCode) {
            CountryCode.UnitedKingdom -> ukAccountNumberRegex.matches(accountNumber)
        }
    }

    fun validateBankNumberByCountryCode(countryCode: CountryCode, sortCode: String): Boolean {
        return when (countryCode) {
            CountryCode.UnitedKingdom -> ukSortCodeRegex.matches(sortCode)
        }
    }
}
