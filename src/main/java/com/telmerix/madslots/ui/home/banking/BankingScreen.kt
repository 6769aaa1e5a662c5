package com.telmerix.madslots.ui.home.banking

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun BankingScreen() {
    PlainPage(title = R.string.banking)
}
