/*
 * Checks on the JVM alone how AppLink.getDirection turns a link's action and target into an
 * AppScreen, or into null when nothing matches.
 */
package com.telmerix.madslots.navigation

import com.telmerix.domain.models.content.casino.widgets.applink.AppLink
import com.telmerix.domain.models.content.casino.widgets.applink.AppLinkAction
import com.telmerix.presentation.applink.getDirection
import com.telmerix.presentation.screens.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Page ids of APP_PAGE links, and links without a page. */
class AppLinkRulesTest {
    /**
     * Builds an APP_PAGE link for the target and resolves it.
     */
    private fun page(target: String?) = AppLink(AppLinkAction.APP_PAGE, target).getDirection()

    @Test
    fun pageIdsMatchExactlyAndEachPartOfAJoinedId() {
        assertEquals(AppScreen.HomeScreen.Account, page("accountPage"))
        assertEquals(AppScreen.MyDocumentsPage(), page("myDocuments"))
        assertEquals(AppScreen.MyDocumentsPage(), page("uploadMore"))
        // Matching is case-sensitive.
        assertNull(page("AccountPage"))
        // Each id matches alone, but the two joined with ";" match nothing.
        assertNull(page("myDocuments;uploadMore"))
        assertNull(page(null))
    }

    @Test
    fun webLinksKeepANullTargetAndOtherLinksGoNowhere() {
        assertEquals(AppScreen.WebViewPage(null), AppLink(AppLinkAction.WEB_VIEW, null).getDirection())
        // A link with no action resolves to null even when it has a valid page id.
        assertNull(AppLink(null, "accountPage").getDirection())
    }
}
