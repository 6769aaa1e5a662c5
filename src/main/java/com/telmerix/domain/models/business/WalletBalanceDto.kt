package com.telmerix.domain.models.business

/** The player's wallet balance. */
data class WalletBalanceDto(
    val cash: Double = 0.0,
    val bonus: Double = 0.0,
    val currency: String? = null,
    val newWallet: NewWalletDto? = null,
)

/** Game rewards held in the wallet. */
data class NewWalletDto(
    val freeSpins: List<WalletFreeSpinDto>? = null,
    val freeTickets: List<WalletFreeTicketDto>? = null,
    val timedFreeSpins: List<WalletTimedFreeSpinDto>? = null,
    val freeBonuses: List<WalletFreeBonusDto>? = null,
)

/** A game a wallet reward applies to. */
data class WalletGameDto(
    val gameId: String? = null,
)

/** Free spins held in the wallet. */
data class WalletFreeSpinDto(
    val amount: Int = 0,
    val games: List<WalletGameDto> = emptyList(),
)

/** Free tickets held in the wallet. */
data class WalletFreeTicketDto(
    val amount: Int = 0,
    val games: List<WalletGameDto> = emptyList(),
)

/** Timed free spins held in the wallet. */
data class WalletTimedFreeSpinDto(
    val interval: Int = 0,
    val games: List<WalletGameDto> = emptyList(),
)

/** A free bonus held in the wallet. */
data class WalletFreeBonusDto(
    val game: WalletGameDto = WalletGameDto(),
    val amount: Int = 0,
)
