/*
 * Holds what the balance screen shows: the wallet, promotion offers, rewards each paired with its
 * game, pending withdrawals and the player's names.
 */
package com.telmerix.presentation.modules.balance

import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.domain.models.business.WalletBalanceDto
import com.telmerix.domain.models.smartico.SawTemplateDto
import java.util.Date

/**
 * Every field has a default, so BalanceState() is the empty state: a null wallet, empty lists,
 * zero counts and blank names.
 */
data class BalanceState(
    val wallet: WalletBalanceDto? = null,
    val offer: List<PlayerPromotionCampaignDto> = emptyList(),
    val freeSpinsFreeGames: List<FreeSpinsWithGame> = emptyList(),
    val freeSpinsFreeTicket: List<FreeTicketsWithGame> = emptyList(),
    val timedFreeSpinsGames: List<TimedFreeSpinsWithGame> = emptyList(),
    val totalRemainingFreeSpinSeconds: Int = 0,
    val timedGamesSpecialTicket: List<SpecialWithGame> = emptyList(),
    val freeSpinsSAWFreeGame: List<SawTemplateDto> = emptyList(),
    val pendingWithdrawalsTotal: Double = 0.0,
    val pendingWithdrawalsAmount: Int = 0,
    val pendingWithdrawalExpiration: Date? = null,
    val firstName: String = "",
    val lastName: String = "",
    val initialName: String = "",
)
