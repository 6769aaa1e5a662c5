/*
 * Draws a static page under the favourites title: the empty-favourites text, then a question in
 * subtitle1 with its body2 answer, then after an 8 dp gap a link to AppScreen.SearchPage. No
 * favourites are loaded, so the empty text always shows.
 */
package com.telmerix.madslots.ui.screens.menu.favorites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageLink
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.screens.AppScreen

/** The favourites page: what it holds, with a link to the game search. */
@Composable
fun FavoritesPage() {
    PlainPage(title = R.string.favorites) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.empty_favorites_page, fonts.body2)
            PageText(R.string.tryGamesForFree, fonts.subtitle1)
            PageText(R.string.tryGamesForFreeAnswer, fonts.body2)
            Spacer(Modifier.height(8.dp))
            // On SearchPage this plain request matches none of the special cases, so until a query
            // is typed the page shows the providers and the recommended games.
            PageLink(R.string.searchGames, AppScreen.SearchPage, fonts.button)
        }
    }
}
