/*
 * Maps the CMS action string to an AppLinkAction by exact, case-sensitive match. Any other string,
 * or null, gives a null action, and target is copied unchanged.
 */
package com.telmerix.data.deeplink

import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction

fun AppDeepLinkDto.toAppLink(): AppLink {
    return AppLink(
        action = when (action) {
            "appPage" -> AppLinkAction.APP_PAGE
            "webView" -> AppLinkAction.WEB_VIEW
            "game" -> AppLinkAction.GAME
            else -> null
        },
        target = target,
    )
}
