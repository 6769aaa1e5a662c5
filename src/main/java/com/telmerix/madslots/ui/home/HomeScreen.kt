package com.telmerix.madslots.ui.home

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun HomeScreen() {
    PlainPage(title = R.string.casino)
}
