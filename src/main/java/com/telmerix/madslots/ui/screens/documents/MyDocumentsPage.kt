package com.telmerix.madslots.ui.screens.documents

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun MyDocumentsPage() {
    PlainPage(title = R.string.sendDocuments)
}
