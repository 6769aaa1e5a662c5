/*
 * Draws a static page under the free-spins title: an opening body2 line, then two pairs of a
 * subtitle1 heading over a body2 answer. No spins are loaded, so the no-free-spins texts always
 * show.
 */
package com.telmerix.madslots.ui.screens.menu.freespins

import androidx.compose.runtime.Composable
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PageText
import com.telmerix.madslots.ui.common.PlainPage

/** The free spins page: the free spins texts and what wagering requirements are. */
@Composable
fun FreeSpinsPage() {
    PlainPage(title = R.string.freeSpins) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            PageText(R.string.noFreeSpins, fonts.body2)
            PageText(R.string.timedFreeSpins, fonts.subtitle1)
            PageText(R.string.noTimedFreeSpins, fonts.body2)
            PageText(R.string.whatWageringRequirements, fonts.subtitle1)
            PageText(R.string.whatWageringRequirementsAnswer, fonts.body2)
        }
    }
}
