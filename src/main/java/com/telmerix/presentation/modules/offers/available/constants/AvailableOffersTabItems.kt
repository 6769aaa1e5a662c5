/*
 * Lists the offers tabs, and ActiveOffersState starts on ALL.
 */
package com.telmerix.presentation.modules.offers.available.constants

enum class AvailableOffersTabItems {
    ALL,
    AVAILABLE,
    CLAIMABLE,
}
