/*
 * Shows a two-tab bar for deposit and withdraw. The tabs navigate rather than hold content, so the
 * column contains only the bar.
 */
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
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** Banking: two tabs that open the deposit and withdraw sections through the navigator, so their checks run. */
@Composable
fun BankingScreen(dispatch: ActionDispatch = koinInject()) {
    // rememberSaveable keeps the highlighted tab when the screen is recreated. Starting at 0
    // highlights deposit, but nothing opens until a tab is tapped.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = tab) {
            // A tap highlights the tab before navigating. Tapping the tab that is already selected
            // navigates again.
            listOf(R.string.deposit to AppScreen.DepositPageWrapperPage(), R.string.withdraw to AppScreen.WithdrawalPage())
                .forEachIndexed { index, (title, screen) ->
                    Tab(selected = tab == index, onClick = { tab = index; dispatch.navigateTo(screen) }, text = { Text(stringResource(title)) })
                }
        }
    }
}
