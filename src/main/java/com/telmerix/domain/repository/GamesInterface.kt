/*
 * Gives the game list and launch lookup; getLaunchUrl returns a nullable URL, so callers must
 * handle null.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.business.GameItemDto

interface GamesInterface {
    /** All games; fetched once, then served from memory. Null while the fetch fails. */
    suspend fun getGames(): List<GameItemDto>?

    suspend fun getLaunchUrl(gameId: String): String?
}
