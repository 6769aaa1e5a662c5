package com.telmerix.madslots.ui.screens.webview

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun WebViewPage() {
    PlainPage(title = R.string.game)
}
