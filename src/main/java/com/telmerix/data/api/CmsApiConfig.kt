package com.telmerix.data.api

/** Base URL of the CMS (the app base URL + "cms/"), ending in '/'. */
data class CmsApiConfig(
    val baseUrl: String,
    /** Slug of the lobby page the home screen shows. */
    val lobbySlug: String = "casino-lobby",
    /** Id of the CMS game category whose games are the recommended ones. */
    val recommendedGamesId: String? = "recommended-games",
)
