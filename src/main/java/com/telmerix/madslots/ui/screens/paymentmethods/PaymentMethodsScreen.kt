package com.telmerix.madslots.ui.screens.paymentmethods

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun PaymentMethodsScreen() {
    PlainPage(title = R.string.paymentMethods)
}
