/*
 * Shows the full wallet from AccountBalanceViewModel's state as label-value rows inside a
 * PlainPage. Money uses the wallet's currency, else the app symbol, through one shared formatter.
 * Each reward list becomes name-and-value pairs passed to Section, which shows the rows, shows its
 * empty text, or leaves the block out. duration turns timed-spin seconds into hours and minutes.
 */
package com.telmerix.madslots.ui.screens.account.balance.fullbalance

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.compowrapper.FontPack
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.utils.currency.CurrencyUtils
import org.koin.androidx.compose.koinViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The wallet in full: cash and bonus, the game rewards per game (timed free spins as time left),
 * the spin-a-wheel spins and the pending withdrawals.
 */
@Composable
fun BalanceFullView() {
    val vm: AccountBalanceViewModel = koinViewModel()
    val state by vm.stateData.collectAsState()
    val data = state.data
    PlainPage(title = R.string.balance) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            // Without a wallet, the currency falls back to the app symbol and the amounts below to
            // zero, so the page still draws before data arrives.
            val currency = data.wallet?.currency ?: ac.appConfig.currencySymbol.symbol
            val money = { amount: Double -> CurrencyUtils.getFormattedCurrencyText(amount, currency) }
            Figure(stringResource(R.string.cashBalance), money(data.wallet?.cash ?: 0.0), fonts.subtitle1)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The same text is the icon's content description and the snackbar message shown
                // on tap.
                val info = stringResource(R.string.gameBonusOnlyRealMoney)
                GenericText(text = stringResource(R.string.bonusBalance), style = fonts.subtitle1)
                Spacer(Modifier.width(4.dp))
                Image(
                    painterResource(R.drawable.ic_info_dialog), contentDescription = info,
                    modifier = Modifier.size(16.dp).clickable { vm.showInfoSnackBar(info) },
                )
                // The weighted spacer pushes the bonus amount to the end of the row, in line with
                // the Figure rows.
                Spacer(Modifier.weight(1f))
                GenericText(text = money(data.wallet?.bonus ?: 0.0), style = fonts.subtitle1)
            }
            // Free spins, timed spins and specials pass an empty-text resource, so they always
            // show; free tickets and the wheel pass null and drop out when empty.
            Section(R.string.freeSpins, R.string.noFreeSpins, fonts, data.freeSpinsFreeGames.map { it.game.name() to "${it.quantity}" })
            Section(R.string.freeTickets, null, fonts, data.freeSpinsFreeTicket.map { it.game.name() to "${it.quantity}" })
            // Timed-spin quantities are seconds, so 3725 shows as "1h 02m".
            Section(R.string.timedFreeSpins, R.string.noTimedFreeSpins, fonts, data.timedFreeSpinsGames.map { it.game.name() to duration(it.quantity) })
            // The total remaining time line appears only when the total is positive.
            if (data.totalRemainingFreeSpinSeconds > 0) {
                GenericText(text = stringResource(R.string.timedFreeSpinsInterval, duration(data.totalRemainingFreeSpinSeconds)), style = fonts.caption)
            }
            Section(R.string.specials, R.string.noSpecials, fonts, data.timedGamesSpecialTicket.map { it.game.name() to "${it.value}" })
            // A wheel game without a name gets an empty label, and a missing spin count shows as
            // 0.
            Section(R.string.wheelOfFortune, null, fonts, data.freeSpinsSAWFreeGame.map { it.name.orEmpty() to "${it.spinCount ?: 0}" })
            // Shown only for a positive count. listOfNotNull drops the date row when there is no
            // expiration; otherwise the date is formatted day/month/year in the UK locale.
            if (data.pendingWithdrawalsAmount > 0) {
                Section(R.string.pendingWithdrawals, null, fonts, listOfNotNull(
                    stringResource(R.string.amount) to money(data.pendingWithdrawalsTotal),
                    stringResource(R.string.withdrawals) to "${data.pendingWithdrawalsAmount}",
                    data.pendingWithdrawalExpiration?.let { stringResource(R.string.startDate) to SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(it) },
                ))
            }
        }
    }
}

/**
 * Games without a friendly name show their game id.
 */
private fun GameItemDto.name() = friendlyName ?: gameId

/** Seconds as hours and minutes, e.g. 5400 gives "1h 30m". */
private fun duration(seconds: Int) = "%dh %02dm".format(Locale.UK, seconds / 3600, seconds % 3600 / 60)

/** A titled list of label and value rows; [empty] is shown when there are none, else the section is left out. */
@Composable
private fun Section(@StringRes title: Int, @StringRes empty: Int?, fonts: FontPack, rows: List<Pair<String, String>>) {
    // Returns before the spacer, so a left-out section leaves no gap.
    if (rows.isEmpty() && empty == null) return
    Spacer(Modifier.height(16.dp))
    GenericText(text = stringResource(title), style = fonts.h6)
    // The empty text and the rows never show together, since the empty text needs an empty list.
    if (rows.isEmpty() && empty != null) GenericText(text = stringResource(empty), style = fonts.body2)
    rows.forEach { (label, value) -> Figure(label, value, fonts.body2) }
}

@Composable
private fun Figure(label: String, value: String, style: TextStyle) {
    // These rows get 4dp vertical padding so stacked figures do not touch.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        GenericText(text = label, style = style)
        GenericText(text = value, style = style)
    }
}
