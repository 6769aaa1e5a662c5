/*
 * Analytics hook reported when the cashier opens.
 */
package com.telmerix.domain.analytics

interface CashierTracker {
    fun onCashierOpen()
}
