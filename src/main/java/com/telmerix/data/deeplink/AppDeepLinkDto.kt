package com.telmerix.data.deeplink

/** CMS link: the kind of action and its target. */
data class AppDeepLinkDto(
    val action: String? = null,
    val target: String? = null,
)
