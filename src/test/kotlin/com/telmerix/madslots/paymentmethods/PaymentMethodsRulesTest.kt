/*
 * Tests the payment-methods view model's bank account rules against the seed player's bankAccounts
 * and withdrawMethods lists on StandIn's server, with no screen. The state, player and accounts
 * getters read afresh on each access, so polls in until see changes from both the view model and
 * the server. Snackbars are checked by pulling ActionDispatch events one at a time in
 * expectSnackbar. load is needed before any check on stored accounts, because it starts the fetch
 * of providers and accounts and waits for the list to land.
 */
package com.telmerix.madslots.paymentmethods

import com.telmerix.madslots.until
import com.google.gson.JsonObject
import com.telmerix.commonui.R
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.domain.usecases.cashier.UpdatePaymentMethodsUseCase
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.signIn
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.modules.banking.PaymentMethodsScreenViewModel
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRulesTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Set in setUp after sign-in; the last test replaces it with a view model built around a
     * failing cashier.
     */
    private lateinit var vm: PaymentMethodsScreenViewModel
    private val state get() = vm.stateData.value.data
    private val player get() = standIn.server.state.player(SEED_PLAYER)
    private val accounts get() = player.list("bankAccounts").map { it.asJsonObject }
    /**
     * Titles seen but not yet asserted; a title taken while waiting for another stays here for a
     * later expectSnackbar.
     */
    private val snackbars = mutableListOf<Int>()

    @Before
    fun setUp() {
        signIn()
        vm = koin()
    }


    /**
     * Each poll waits up to 10 ms for one event and records any snackbar title; the wait ends when
     * the wanted title can be removed, so each expected snackbar is consumed exactly once.
     */
    private fun expectSnackbar(title: Int) = until {
        runBlocking { withTimeoutOrNull(10) { koin<ActionDispatch>().events.first() } }
            ?.let { ((it as? ActionDispatch.Event.Action)?.action as? UIAction.ShowSnackBarRes)?.title?.let(snackbars::add) }
        snackbars.remove(title)
    }

    private fun load() {
        vm.getProvidersAndExistingAccounts()
        // storedBankAccounts is null until the first list lands, so the wait needs a list as well
        // as loading finished.
        until { state.storedBankAccounts != null && !vm.stateData.value.isLoading }
    }

    private fun save(sortCode: String, accountNumber: String) {
        vm.updateSortCode(sortCode)
        vm.updateAccountNumber(accountNumber)
        vm.saveBankAccount()
    }

    private fun addStored(reference: String, method: String, number: String) = player.list("bankAccounts").add(JsonObject().apply {
        addProperty("reference", reference)
        addProperty("method", method)
        addProperty("creditCardNum", number)
        addProperty("isDefault", false)
    })

    /**
     * References of the server's accounts flagged default, read from the server rather than the
     * view model.
     */
    private fun defaults() = accounts.filter { it["isDefault"].asBoolean }.map { it["reference"].asString }

    @Test
    fun aSingleAccountIsMadeDefaultAndOfSeveralWithNoneDefaultTheLastListed() {
        load()
        // With one stored account and none default, loading makes that one default and reports it.
        expectSnackbar(R.string.bankAccountSetDefault)
        until { state.storedBankAccounts?.single()?.isDefault == true }
        assertEquals(listOf("ba-1"), defaults())

        // Clearing the flag and adding ba-2 leaves two accounts with none default; the reload must
        // pick ba-1 and make only it default on the server.
        accounts[0].addProperty("isDefault", false)
        addStored("ba-2", "bank-transfer", "**111111") // its method comes first, so ba-1 stays last
        load()
        until { state.storedBankAccounts?.count { it.isDefault == true } == 1 }
        assertEquals("ba-1", state.storedBankAccounts!!.single { it.isDefault == true }.reference)
        assertEquals(listOf("ba-1"), defaults())
    }

    @Test
    fun anAddedAccountStaysListedWhenTheRefreshLandsBeforeTheSaveEnds() {
        load()
        expectSnackbar(R.string.bankAccountSetDefault)
        until { state.storedBankAccounts?.single()?.isDefault == true }
        // The "added" snackbar is taken inside the save, which waits there until its refresh has landed
        var saved = false
        // The collector runs on the dispatching thread, so its until blocks the save at the added
        // snackbar until the refreshed list holds two accounts; only then does saved turn true.
        val taker = CoroutineScope(Dispatchers.Unconfined).launch {
            koin<ActionDispatch>().events.collect { event ->
                if (((event as? ActionDispatch.Event.Action)?.action as? UIAction.ShowSnackBarRes)?.title != R.string.bankAccountAdded) return@collect
                until { state.storedBankAccounts?.size == 2 }
                saved = true
            }
        }
        save("12-34-56", "98765432")
        until { saved }
        taker.cancel()
        // ba-1 first, then the new account under whatever reference the server gave it.
        assertEquals(listOf("ba-1", accounts[1]["reference"].asString), state.storedBankAccounts?.map { it.reference })
    }

    @Test
    fun savingStopsOnABadFormatADuplicateOrNoTrustlyProvider() {
        load()
        // Each pair is refused with the same invalid-number snackbar: a five-digit sort code,
        // "12-3456", a sort code holding a letter, and a seven-digit account number.
        for ((sortCode, number) in listOf("12345" to "12345678", "12-3456" to "12345678", "12345a" to "12345678", "123456" to "1234567")) {
            save(sortCode, number)
            expectSnackbar(R.string.invalidAccountNumberError)
        }
        save("123456", "99345678") // the stored "**345678" holds its last six digits
        expectSnackbar(R.string.accountAlreadyExists)

        // Dropping the second withdraw method leaves one provider after reload; saving then ends
        // with the generic error, and the web add flow reports an error without opening a web
        // view.
        player.list("withdrawMethods").remove(1)
        load()
        until { state.bankAccountProviders.size == 1 }
        save("12-34-56", "11111111")
        expectSnackbar(R.string.somethingWentWrong)
        vm.addBankAccount()
        expectSnackbar(R.string.errorOccurredTryAgainLater)
        assertEquals(false, state.showWebView)
        // None of these paths stored an account on the server.
        assertEquals(listOf("ba-1"), accounts.map { it["reference"].asString })
    }

    @Test
    fun aRefusedAccountIsReportedAndADeletedOneIsGone() {
        load()
        // Account number 98876543 ends in 876543, the digits stored for ba-9, so the server
        // refuses the save and the reload then lists ba-9 as the second account.
        addStored("ba-9", "bank-transfer", "**876543") // stored elsewhere: the app's list does not have it
        save("12-34-56", "98876543")
        expectSnackbar(R.string.invalidAccountNumberError)
        until { state.storedBankAccounts?.size == 2 }

        // Deletion runs select, open dialog, then delete; afterwards the dialog is closed and only
        // ba-9 is left, in state and on the server.
        vm.selectForDeletion(state.storedBankAccounts!!.first { it.reference == "ba-1" })
        vm.updateDialogState(true)
        vm.deleteBankAccount(state.selectedBankAccountForDeletion!!.reference)
        until { !state.showDialog && state.storedBankAccounts?.map { it.reference } == listOf("ba-9") }
        assertEquals(listOf("ba-9"), accounts.map { it["reference"].asString })
    }

    @Test
    fun aRefusedDefaultIsNotAskedForAgain() {
        val cashier = koin<CashierInterface>()
        var updates = 0
        // Class delegation forwards every CashierInterface call to the real cashier except
        // updatePaymentMethod, which always fails and counts its calls; the other constructor
        // arguments come from Koin.
        vm = PaymentMethodsScreenViewModel(koin(), UpdatePaymentMethodsUseCase(object : CashierInterface by cashier {
            override suspend fun updatePaymentMethod(id: String, request: UpdatePaymentMethodRequestDto) =
                SWResult.Failure(IOException("refused")).also { updates++ }
        }), koin(), koin(), koin())
        load()
        until { updates > 0 }
        // Twenty more polls give the view model time to ask again; updates must still be 1.
        var rounds = 0
        until { rounds++ == 20 }
        assertEquals(1, updates)
    }
}
