package com.telmerix.madslots.ui.screens.auth.login

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun LoginScreen() {
    PlainPage(title = R.string.login)
}
