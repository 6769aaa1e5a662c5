package com.telmerix.madslots.ui.screens.account.menu

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun AccountScreen() {
    PlainPage(title = R.string.account)
}
