/*
 * Exposes the wallet as a stream, so callers collect it instead of polling.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.WalletBalanceDto
import kotlinx.coroutines.flow.Flow

interface BalanceInterface {
    /** Wallet pushes for the signed-in player; follows sign-in changes and emits nothing while signed out. */
    fun wallet(): Flow<WalletBalanceDto>
}
