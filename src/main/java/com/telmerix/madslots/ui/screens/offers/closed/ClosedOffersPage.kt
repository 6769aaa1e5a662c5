package com.telmerix.madslots.ui.screens.offers.closed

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

/** The closed-offers page: where offers are found, with a link to the available ones. */
@Composable
fun ClosedOffersPage() {
    val dispatch: ActionDispatch = koinInject()
    PlainPage(title = R.string.closedOffers) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(text = stringResource(R.string.emptyOffers), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.forMoreInformationAboutBonus), style = fonts.body2)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whereToFindPromotions), style = fonts.subtitle1)
            Spacer(Modifier.height(8.dp))
            GenericText(text = stringResource(R.string.whereToFindPromotionsAnswer), style = fonts.body2)
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = { dispatch.navigateTo(AppScreen.AvailableOffersPage) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                GenericText(text = stringResource(R.string.availableOffers), style = fonts.button)
            }
        }
    }
}
