package com.telmerix.madslots.ui.screens.offers

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun OffersPage() {
    PlainPage(title = R.string.offers)
}
