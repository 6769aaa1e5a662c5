package com.telmerix.madslots.ui.screens.auth.verify

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun VerifyScreen() {
    PlainPage(title = R.string.verify)
}
