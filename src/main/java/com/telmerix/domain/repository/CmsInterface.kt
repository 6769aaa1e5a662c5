/*
 * Reads the lobby, promotion, provider and recommended-games content, each as a suspend call, and
 * callers must handle null from every method.
 */
package com.telmerix.domain.repository

import com.telmerix.domain.models.content.Lobby
import com.telmerix.domain.models.content.Provider
import com.telmerix.domain.models.content.casino.widgets.GameCategory
import com.telmerix.domain.models.content.promotion.Promotion

/** CMS content; each read is null while the CMS cannot be reached. */
interface CmsInterface {
    /**
     * Each item is a GenericLobbyItem subtype, which callers match by type to render it.
     */
    suspend fun getLobbyPage(): Lobby?

    suspend fun getPromotions(): List<Promotion>?

    /** The published game providers. */
    suspend fun getProviders(): List<Provider>?

    /** Null also when no category has the configured recommended-games id. */
    suspend fun getRecommendedGames(): GameCategory?
}
