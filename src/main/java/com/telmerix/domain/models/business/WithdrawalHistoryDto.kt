package com.telmerix.domain.models.business

/** The player's withdrawals. */
data class WithdrawalHistoryDto(
    val withdrawalDtos: List<WithdrawalDto> = emptyList(),
)

/** A withdrawal. */
data class WithdrawalDto(
    val id: String? = null,
    val createdTime: Long = 0,
    val status: TransactionStatus = TransactionStatus.PENDING,
    val amount: Double = 0.0,
)
