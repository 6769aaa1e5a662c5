package com.telmerix.madslots.ui.screens.lootbox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

/** The gift box page: the gift box texts. */
@Composable
fun LootBoxPage() {
    PlainPage(title = R.string.gift_box) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            GenericText(
                text = stringResource(R.string.openLootBoxTopText),
                modifier = Modifier.fillMaxWidth(),
                style = fonts.subtitle1,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            GenericText(
                text = stringResource(R.string.openLootBoxBottomText),
                modifier = Modifier.fillMaxWidth(),
                style = fonts.body2,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            GenericText(
                text = stringResource(R.string.giftbox_footer),
                modifier = Modifier.fillMaxWidth(),
                style = fonts.caption,
                textAlign = TextAlign.Center,
            )
        }
    }
}
