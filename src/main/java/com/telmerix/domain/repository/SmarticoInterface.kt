/*
 * spins keeps the latest templates as state, while prizes is a hot stream of draws. Call refresh
 * to load spins and requestPrize to draw, but start collecting prizes before requesting, or a draw
 * is missed.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.smartico.SawPrizeResponseDto
import com.telmerix.domain.models.smartico.SawSpinsResponseDto
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The gamification socket: spin templates and the prizes that spins draw. */
interface SmarticoInterface {
    /** Latest spins answer; null before the first one and while signed out. */
    fun spins(): StateFlow<SawSpinsResponseDto?>

    /** Each prize drawn after [requestPrize]; not replayed to later collectors. */
    fun prizes(): SharedFlow<SawPrizeResponseDto?>

    /**
     * templateId comes from a SawTemplateDto found in spins.
     */
    suspend fun requestPrize(templateId: Int?)

    /** Asks the server for the current spins. */
    suspend fun refresh()
}
