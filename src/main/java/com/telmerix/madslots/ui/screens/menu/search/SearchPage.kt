package com.telmerix.madslots.ui.screens.menu.search

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun SearchPage() {
    PlainPage(title = R.string.search)
}
