/*
 * Reads and updates the player's account: profile, terms, phone numbers, withdrawals and offers.
 * Some calls return a nullable value, while others return an SWResult.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.domain.models.business.PlayerProfileDto
import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.domain.models.business.WithdrawalHistoryDto
import com.telmerix.utils.helpers.SWResult

interface PlayerInterface {
    suspend fun getProfile(): PlayerProfileDto?

    /** Accepts the terms when [accept] is true, declines them otherwise. */
    suspend fun acceptTerms(accept: Boolean): SWResult<BaseResponseDto>

    /**
     * Returns every registered number, so check isPrimary and verified on each one.
     */
    suspend fun getPhoneNumbers(): SWResult<List<PhoneNumberResponseDto>>

    suspend fun getWithdrawals(): WithdrawalHistoryDto?

    suspend fun getOffers(bonusOnly: Boolean): SWResult<List<PlayerPromotionCampaignDto>>
}
