package com.telmerix.domain.models

/** Format checks for bank account details by country. */
object CountryCodeValidator {

    private val ukAccountNumberRegex = Regex("^[0-9]{8}$")
    private val ukSortCodeRegex = Regex("^([0-9]{6}|[0-9]{2}-[0-9]{2}-[0-9]{2})$")

    fun validateAccountNumberByCountryCode(countryCode: CountryCode, cardNumber: String): Boolean {
        return when (countryCode) {
            CountryCode.UnitedKingdom -> ukAccountNumberRegex.matches(cardNumber)
        }
    }

    fun validateBankNumberByCountryCode(countryCode: CountryCode, formattedDate: String): Boolean {
        return when (countryCode) {
            CountryCode.UnitedKingdom -> ukSortCodeRegex.matches(formattedDate)
        }
    }
}
