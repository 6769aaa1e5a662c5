/*
 * Lists the bottom sheet content steps, and ActiveOffersState starts at CLAIM.
 */
package com.telmerix.presentation.modules.offers.available.constants

enum class AvailableOffersBottomSheetContentStep {
    CLAIM,
    CONDITIONS,
    ALTERNATIVE_SELECT_PRIZE,
    ALTERNATIVE_CONFIRM_SELECTION,
}
