/*
 * WithdrawalDto sets its status to PENDING when none is given.
 */
package com.telmerix.domain.models.business

/** Status of a transaction, with ALL as the no-filter value. */
enum class TransactionStatus {
    ALL,
    PENDING,
    APPROVED,
    REJECTED,
    CANCELLED,
}
