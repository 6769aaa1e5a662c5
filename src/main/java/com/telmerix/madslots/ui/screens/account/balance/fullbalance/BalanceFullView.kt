package com.telmerix.madslots.ui.screens.account.balance.fullbalance

import androidx.compose.runtime.Composable
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage

@Composable
fun BalanceFullView() {
    PlainPage(title = R.string.balance)
}
