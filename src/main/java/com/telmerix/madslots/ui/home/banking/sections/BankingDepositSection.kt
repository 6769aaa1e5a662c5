package com.telmerix.madslots.ui.home.banking.sections

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun BankingDepositSection() {
    PlainPage(title = R.string.deposit)
}
