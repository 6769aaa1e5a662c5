/*
 * Keeps the game list in memory after its first successful fetch and fetches launch URLs on
 * demand.
 */
package com.telmerix.data.repositoryimpl

import com.telmerix.data.api.GamesApi
import com.telmerix.data.utils.bodyOrNullOf
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.repository.GamesInterface
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Concurrent first reads share one fetch; a failed fetch is not cached, so the next read tries again. */
class GamesRepository(
    private val gamesApi: GamesApi,
) : GamesInterface {
    private val mutex = Mutex()

    @Volatile
    private var games: List<GameItemDto>? = null

    /**
     * A caller waiting on the lock finds games already set and returns it without another call; a
     * null from bodyOrNullOf skips also, so nothing is stored.
     */
    override suspend fun getGames(): List<GameItemDto>? = games ?: mutex.withLock {
        games ?: bodyOrNullOf { gamesApi.getGames() }?.also { games = it }
    }

    /**
     * Not cached: each call fetches the URL again, and a failed call or a null url both give null.
     */
    override suspend fun getLaunchUrl(gameId: String): String? =
        bodyOrNullOf { gamesApi.getLaunchUrl(gameId) }?.url
}
