/*
 * Manages the player's stored bank accounts through PaymentMethodsScreenViewModel. The screen
 * loads providers and accounts on entry, draws the resulting state, and sends every tap back to
 * the view model. Selecting an account reveals set-default and delete actions; delete goes through
 * a dialog that acts on the account marked for deletion. The add section lists providers, and the
 * Trustly entry calls addBankAccount. While the state asks for a web view and has a URL,
 * TrustlyWebView replaces the whole screen until its handler closes it and reloads.
 */
package com.telmerix.madslots.ui.screens.paymentmethods

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quariLor.TrustlyEventHandler
import com.quariLor.TrustlyJavascriptInterface
import com.quariLor.TrustlySDKEventObject
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.IntegrationSystemDto
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.modules.banking.PaymentMethodsScreenViewModel
import org.koin.androidx.compose.koinViewModel

/** The stored bank accounts (select, set default, delete) and adding one by sort code or through Trustly. */
@Composable
fun PaymentMethodsScreen() {
    val vm: PaymentMethodsScreenViewModel = koinViewModel()
    val view by vm.stateData.collectAsState()
    val state = view.data
    // Keyed on Unit, so the load runs once each time the screen enters composition.
    LaunchedEffect(Unit) { vm.getProvidersAndExistingAccounts() }
    val trustlyUrl = state.trustlyWebViewData?.url
    // Both the flag and a URL are needed. The early return also skips the page and the delete
    // dialog.
    if (state.showWebView && trustlyUrl != null) {
        TrustlyWebView(trustlyUrl, vm)
        return
    }
    PlainPage(title = R.string.paymentMethods) {
        ConfigWrapper { ac ->
            val fonts = ac.lookPack.fontPack
            if (view.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            GenericText(text = stringResource(R.string.bankAccounts), style = fonts.subtitle1)
            // A null list and an empty list both show the no-accounts text; orEmpty below then
            // draws no rows.
            if (state.storedBankAccounts.isNullOrEmpty()) GenericText(text = stringResource(R.string.noBankAccounts), style = fonts.body2)
            state.storedBankAccounts.orEmpty().forEach { account ->
                Row(Modifier.fillMaxWidth().clickable { vm.updateSelectedOption(account) }, verticalAlignment = Alignment.CenterVertically) {
                    // Selection compares whole account objects, so after a reload a row is marked
                    // only if its account equals the stored selection.
                    RadioButton(selected = account == state.selectedBankAccount, onClick = { vm.updateSelectedOption(account) })
                    GenericText(text = account.creditCardNum, modifier = Modifier.weight(1f), style = fonts.body2)
                    if (account.isDefault == true) GenericText(text = stringResource(R.string.defaultAccount), style = fonts.caption)
                }
            }
            // The actions appear only once an account is selected. A null default flag counts as
            // not default, so that account still gets the set-default button.
            state.selectedBankAccount?.let { selected ->
                Row {
                    if (selected.isDefault != true) {
                        TextButton(onClick = { vm.updateDefaultBankAccount(selected.reference) }) { Text(stringResource(R.string.setAsDefaultAccount)) }
                    }
                    // The account is marked for deletion before the dialog opens, so the dialog's
                    // OK acts on that account even if the selection changes afterwards.
                    TextButton(onClick = { vm.selectForDeletion(selected); vm.updateDialogState(true) }) { Text(stringResource(R.string.deleteBankAccount)) }
                }
            }
            // Until the add section is shown, only its opener is drawn and the rest of the form is
            // skipped.
            if (!state.showAddAccountSection) {
                Button(onClick = vm::showAddAccountSection) { Text(stringResource(R.string.addNewBankAccount)) }
                return@ConfigWrapper
            }
            TextButton(onClick = vm::showBankAccountProviders) { Text(stringResource(R.string.addNewBankAccount)) }
            // Every provider is listed, but only Trustly entries are clickable, and the click
            // calls addBankAccount without naming the provider.
            if (state.showBankAccountProviders) state.bankAccountProviders.forEach {
                val trustly = it.integrationSystem == IntegrationSystemDto.TRUSTLY
                GenericText(
                    text = it.name ?: it.method.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable(enabled = trustly, onClick = vm::addBankAccount).padding(vertical = 12.dp),
                    style = fonts.body2,
                )
            }
            // The sort code and account number fields show while the provider list is open or an
            // account is being added. Only the account number field asks for the number keyboard.
            if (state.showBankAccountProviders || state.isAddingAccount) {
                OutlinedTextField(state.sortCode, vm::updateSortCode, label = { Text(stringResource(R.string.sortCode)) }, singleLine = true)
                OutlinedTextField(
                    state.accountNumber, vm::updateAccountNumber, label = { Text(stringResource(R.string.accountNumber)) },
                    singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Button(onClick = vm::saveBankAccount) { Text(stringResource(R.string.saveBankAccount)) }
            }
        }
    }
    // Drawn outside the page, so it does not depend on which sections are open; OK does nothing
    // when no account is marked for deletion.
    if (state.showDialog) AlertDialog(
        onDismissRequest = { vm.updateDialogState(false) },
        text = { Text(stringResource(R.string.areYouSureDeleteBankAccount)) },
        confirmButton = {
            TextButton(onClick = { state.selectedBankAccountForDeletion?.let { vm.deleteBankAccount(it.reference) } }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = { vm.updateDialogState(false) }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The Trustly page with the JavaScript bridge; its events arrive off the main thread. Success, abort
 * and error close the page and reload the accounts, an error's message showing as an error snackbar;
 * a redirect opens the bank's app or the browser.
 */
@Composable
private fun TrustlyWebView(url: String, vm: PaymentMethodsScreenViewModel) {
    // The bridge needs an Activity to post work to the UI thread and to open other apps, so this
    // screen must be hosted in one.
    val activity = LocalContext.current as Activity
    val handler = object : TrustlyEventHandler {
        // Closing comes before the reload, so the account page is back on screen while the data
        // refreshes.
        fun done() = activity.runOnUiThread {
            vm.onCloseWebView()
            vm.getProvidersAndExistingAccounts()
        }
        override fun onTrustlyCheckoutSuccess(obj: TrustlySDKEventObject) = done()
        override fun onTrustlyCheckoutError(obj: TrustlySDKEventObject) {
            // A missing or blank message gives no snackbar, but the page still closes.
            obj.errorMessage?.takeIf { it.isNotBlank() }?.let { vm.performUIAction(UIAction.ShowSnackBar(it, StatusTypes.ERROR)) }
            done()
        }
        override fun onTrustlyCheckoutAbort(obj: TrustlySDKEventObject) = done()
        override fun onTrustlyCheckoutRedirect(obj: TrustlySDKEventObject) {
            // A separate interface instance, built without the handler, is created just to open
            // the bank's app or the URL.
            TrustlyJavascriptInterface(activity).openURLScheme(obj.packageName, obj.url)
        }
    }
    // The factory runs once, so the WebView keeps the URL and handler from the first composition.
    AndroidView(modifier = Modifier.fillMaxSize(), factory = {
        WebView(it).apply {
            // JavaScript must be on for the checkout page and for the bridge it reaches under
            // TrustlyJavascriptInterface.NAME.
            settings.javaScriptEnabled = true
            // With a WebViewClient set, page navigation loads inside this WebView and is not
            // handed to another app.
            webViewClient = WebViewClient()
            addJavascriptInterface(TrustlyJavascriptInterface(activity, handler), TrustlyJavascriptInterface.NAME)
            loadUrl(url)
        }
    })
}
