/*
 * Draws the account menu from AccountBalanceViewModel's state: an initials circle and full name, a
 * balance entry, a fixed list of page entries and a logout entry, all built with Entry. Taps never
 * navigate directly. Page entries pass an AppScreen to the view model's navigateTo, and the
 * balance entry calls navigateToBalancePage. Logout only pushes the log-out dialog onto the
 * message queue.
 */
package com.telmerix.madslots.ui.screens.account.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.currency.CurrencyUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The account menu: initials and name, the balance (opens the full view), the account pages and logout. */
@Composable
fun AccountScreen() {
    val vm: AccountBalanceViewModel = koinViewModel()
    val queue: SAMessageQueue = koinInject()
    val state by vm.stateData.collectAsState()
    val data = state.data
    PlainPage(title = R.string.account) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The initials are centred in a 48dp primary-coloured circle.
                Box(Modifier.size(48.dp).background(color(R.color.primary), CircleShape), contentAlignment = Alignment.Center) {
                    GenericText(text = data.initialName, color = color(R.color.white), style = fonts.subtitle1)
                }
                Spacer(Modifier.width(12.dp))
                // Joining with a space and trimming drops the stray space when the first or last
                // name is empty.
                GenericText(text = "${data.firstName} ${data.lastName}".trim(), style = fonts.h6)
            }
            // The balance is cash plus bonus, so 10.0 and 2.5 give 12.5, formatted in the wallet's
            // currency or the app symbol. With no wallet it is null and the entry shows no value.
            val balance = data.wallet?.let {
                CurrencyUtils.getFormattedCurrencyText(it.cash + it.bonus, it.currency ?: ac.appConfig.currencySymbol.symbol)
            }
            Entry(stringResource(R.string.balance), fonts.h6, balance.orEmpty()) { vm.navigateToBalancePage() }
            Divider()
            // The pairs set the menu order, and the destination mapping sends each screen to its
            // page: HistoryPage.Deposits, for example, opens the deposit history page. Screens
            // that take arguments are built with their defaults.
            listOf(
                R.string.profileInformation to AppScreen.ProfilePage,
                R.string.personalInformation to AppScreen.PersonalInformationScreenPage,
                R.string.sendDocuments to AppScreen.MyDocumentsPage(),
                R.string.paymentMethods to AppScreen.PaymentMethodsScreen,
                R.string.banking to AppScreen.BankingPage,
                R.string.depositHistory to AppScreen.HistoryPage.Deposits(),
                R.string.yourBonuses to AppScreen.HistoryPage.Promotions(),
                R.string.activity to AppScreen.ActivityPage,
                R.string.changePassword to AppScreen.Settings.ChangePassword,
                R.string.marketingPreferences to AppScreen.Settings.MarketingPreferences,
                R.string.saferGambling to AppScreen.PlayResponsiblyPage.SaferGambling,
                R.string.contactUs to AppScreen.ContactUsPage,
                R.string.offers to AppScreen.Offers.Available,
            ).forEach { (text, screen) -> Entry(stringResource(text), fonts.subtitle1) { vm.navigateTo(screen) } }
            Divider()
            // The tap only queues the log-out dialog; this code does not sign out.
            Entry(stringResource(R.string.logout), fonts.subtitle1) { queue.pushDialog(DialogDictionary.LOG_OUT) }
        }
    }
}

@Composable
private fun Entry(text: String, style: TextStyle, value: String = "", onClick: () -> Unit) {
    // The whole row is clickable and padded 12dp vertically, giving a tall tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        GenericText(text = text, style = style)
        // An empty value, the default, hides the second text, so only the balance entry shows one.
        if (value.isNotEmpty()) GenericText(text = value, style = style)
    }
}
