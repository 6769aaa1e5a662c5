/*
 * Says whether an amount fell below the minimum or above the maximum.
 */
package com.telmerix.presentation.modules.cashier.model

enum class CashierErrorType {
    MinAmount,
    MaxAmount,
}
