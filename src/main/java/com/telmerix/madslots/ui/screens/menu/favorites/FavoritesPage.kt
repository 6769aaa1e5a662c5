package com.telmerix.madslots.ui.screens.menu.favorites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** The favourites page: what it holds, with a link to the game search. */
@Composable
fun FavoritesPage() {
    val dispatch: ActionDispatch = koinInject()
    PlainPage(title = R.string.favorites) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.empty_favorites_page), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.tryGamesForFree), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.tryGamesForFreeAnswer), style = fonts.body2)
            Spacer(Modifier.height(16.dp))
            Button(onClick = { dispatch.navigateTo(AppScreen.SearchPage) }, modifier = Modifier.fillMaxWidth()) {
                GenericText(text = stringResource(R.string.searchGames), style = fonts.button)
            }
        }
    }
}
