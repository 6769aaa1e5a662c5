package com.telmerix.domain.models.content.casino.widgets.applink

/** An in-app link: what to open and its target. */
data class AppLink(
    val action: AppLinkAction?,
    val target: String?,
)
