package com.telmerix.data.api

/** Base URL of the CMS (the app base URL + "cms/"), ending in '/'. */
data class CmsApiConfig(
    val baseUrl: String,
)
