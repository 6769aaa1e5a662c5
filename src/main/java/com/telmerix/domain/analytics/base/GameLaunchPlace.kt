/*
 * A fixed set of launch origins; adding one adds a case to every exhaustive when over it.
 */
package com.telmerix.domain.analytics.base

/** Where a game was launched from, for analytics. */
enum class GameLaunchPlace {
    DIRECT_LAUNCH,
    LOBBY,
    SEARCH,
    PROMOTION,
}
