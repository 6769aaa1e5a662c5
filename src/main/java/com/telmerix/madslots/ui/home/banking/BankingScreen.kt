package com.telmerix.madslots.ui.home.banking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.home.banking.sections.BankingDepositSection
import com.telmerix.madslots.ui.home.banking.sections.BankingWithdrawSection

/** Banking: the deposit and withdraw sections under two tabs. */
@Composable
fun BankingScreen() {
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = tab) {
            listOf(R.string.deposit, R.string.withdraw).forEachIndexed { index, title ->
                Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
            }
        }
        if (tab == 0) BankingDepositSection() else BankingWithdrawSection()
    }
}
