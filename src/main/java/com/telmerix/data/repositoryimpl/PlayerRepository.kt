/*
 * Forwards the player's profile, terms, phone number, withdrawal and offer calls to the player
 * API. Reads that only need data use bodyOrNullOf and return null on any failure. The others use
 * resultOf, so callers get the server's error as a Failure. Nothing is stored between calls.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.PlayerApi
import com.telmerix.data.utils.bodyOrNullOf
import com.telmerix.data.utils.resultOf
import com.telmerix.domain.models.business.BaseResponseDto
import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.domain.models.business.PlayerProfileDto
import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.domain.models.business.WithdrawalHistoryDto
import com.telmerix.domain.repository.PlayerInterface
import com.telmerix.utils.helpers.SWResult

class PlayerRepository(
    private val playerApi: PlayerApi,
) : PlayerInterface {
    override suspend fun getProfile(): PlayerProfileDto? = bodyOrNullOf { playerApi.getProfile() }

    /**
     * One flag picks the endpoint: true calls acceptTerms and false calls declineTerms, and both
     * answer with the same response type.
     */
    override suspend fun acceptTerms(accept: Boolean): SWResult<BaseResponseDto> =
        resultOf { if (accept) playerApi.acceptTerms() else playerApi.declineTerms() }

    override suspend fun getPhoneNumbers(): SWResult<List<PhoneNumberResponseDto>> =
        resultOf { playerApi.getPhoneNumbers() }

    override suspend fun getWithdrawals(): WithdrawalHistoryDto? = bodyOrNullOf { playerApi.getWithdrawals() }

    /**
     * bonusOnly reaches the API unchanged as its filter.
     */
    override suspend fun getOffers(bonusOnly: Boolean): SWResult<List<PlayerPromotionCampaignDto>> =
        resultOf { playerApi.getOffers(bonusOnly) }
}
