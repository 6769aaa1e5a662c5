/*
 * AppLink.action may be null, so a link can carry no action at all.
 */
package com.telmerix.domain.models.content.casino.widgets.applink

/** What an in-app link opens. */
enum class AppLinkAction {
    APP_PAGE,
    WEB_VIEW,
    GAME,
}
