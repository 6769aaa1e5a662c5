package com.telmerix.madslots.ui.screens.menu.specials

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun SpecialsPage() {
    PlainPage(title = R.string.promotions)
}
