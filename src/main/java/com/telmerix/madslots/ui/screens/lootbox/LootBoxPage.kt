/*
 * Draws a static page under the gift-box title with three centered texts, going from subtitle1 to
 * body2 to a caption footer. Nothing is loaded or opened by this code.
 */
package com.telmerix.madslots.ui.screens.lootbox

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The gift box page: the gift box texts. */
@Composable
fun LootBoxPage() {
    PlainPage(title = R.string.gift_box) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.openLootBoxTopText, fonts.subtitle1, centered = true)
            PageText(R.string.openLootBoxBottomText, fonts.body2, centered = true)
            PageText(R.string.giftbox_footer, fonts.caption, centered = true)
        }
    }
}
