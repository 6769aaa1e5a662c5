/*
 * Tests the rules of DepositPageViewModel without UI. Each test signs in, starts collecting
 * ActionDispatch events, builds the view model through Koin with an optional preselected campaign
 * and method, and waits for its methods to load. Steps call the view model's handlers directly,
 * then check currentData, the collected events, and the deposits that the StandIn server recorded
 * for SEED_PLAYER.
 */
package com.telmerix.madslots.deposit

import com.telmerix.madslots.until
import com.google.android.gms.wallet.PaymentsClient
import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.signIn
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.domain.usecases.promotions.PromotionsUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.modules.balance.AccountBalanceViewModel
import com.telmerix.presentation.modules.verify.VerifyViewModel
import com.telmerix.presentation.screens.VerifyScreenType
import com.telmerix.presentation.modules.cashier.DepositPageViewModel
import com.telmerix.presentation.modules.cashier.model.CashierErrorType
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The deposit view model as Koin builds it, against the stand-in's methods and campaigns (seed/deposit.json). */
@RunWith(RobolectricTestRunner::class)
class DepositRulesTest {
    @get:Rule
    val standIn = StandIn()
    /**
     * The Unconfined collector fills this from the emitting thread while until() reads it on the
     * test thread, hence the copy-on-write list.
     */
    private val events = CopyOnWriteArrayList<ActionDispatch.Event>()

    @Before
    fun signInAndListen() {
        signIn()
        // The collector starts after signIn returns, so events emitted during sign-in are not
        // recorded.
        CoroutineScope(Dispatchers.Unconfined).launch { koin<ActionDispatch>().events.collect { events += it } }
    }

    /**
     * Sets the ready flag back to false, the state that the Google Pay test expects at its start.
     */
    @After
    fun notReady() = PaymentsClient.setForTest(ready = false)


    /**
     * Koin passes campaignId, then methodId, as the view model's parameters. Waiting for methods
     * lets the helpers below rely on methods!! after vm().
     */
    private fun vm(campaignId: String? = null, methodId: String? = null) =
        GlobalContext.get().get<DepositPageViewModel> { parametersOf(campaignId, methodId) }.also { until { it.currentData.methods != null } }

    /**
     * Throws if no loaded method or campaign has that id.
     */
    private fun DepositPageViewModel.method(id: String) = currentData.methods!!.methods.first { it.method == id }
    private fun DepositPageViewModel.campaign(id: String) = currentData.methods!!.campaigns.first { it.campaignId == id }
    private val deposits get() = standIn.server.state.player(SEED_PLAYER).list("deposits").map { it.asJsonObject }

    private fun snackbar(title: Int, suffix: String? = null) = UIAction.ShowSnackBarRes(title, StatusTypes.ERROR, suffix)
    private fun expectEvent(action: UIAction) = expectEvent(ActionDispatch.Event.Action(action))
    /**
     * Clearing after a match keeps the next expectation from matching an event already seen.
     */
    private fun expectEvent(event: ActionDispatch.Event) = until { event in events }.also { events.clear() }

    @Test
    fun limitsMergeAndFeesAreAddedOrTakenOff() {
        val vm = vm(methodId = "bank_transfer")
        assertEquals(10.0 to 1000.0, vm.currentData.run { minAmount to maxAmount })
        // Selecting welcome narrows the range to 20–500 and fills in the amount as the new
        // minimum, "20.0".
        vm.onBonusSelected(vm.campaign("welcome"))
        assertEquals(listOf(20.0, 500.0, "20.0"), vm.currentData.run { listOf(minAmount, maxAmount, amount) })
        // A method maximum of 0 is no limit, so the campaign's maximum holds
        assertEquals(500.0, vm.currentData.run { copy(selectedPaymentMethod = selectedPaymentMethod!!.copy(maxAmount = 0.0)) }.maxAmount)
        // Changing the method clears the selected campaign.
        vm.onMethodSelected(vm.method("card"))
        assertNull(vm.currentData.selectedCampaign)
        // The pound sign is accepted, and the amount read is 10.
        vm.updateAmount("£10")
        // Fixed and percentage fees, included (paid on top) or not (taken off what the player gets).
        val payAndGet = listOf("bank_transfer", "card", "phone_bill", "voucher").map { id ->
            vm.onMethodSelected(vm.method(id))
            vm.currentData.run { listOf(ukFee, youPay, youGet) }
        }
        // At 10, bank_transfer's £1.50 goes on top (pay 11.5, get 10), card's 2.5% comes off (pay
        // 10, get 9.75), phone_bill's 10% goes on top (pay 11, get 10) and voucher's £2.00 comes
        // off (pay 10, get 8).
        assertEquals(
            listOf(listOf("£1.50", 11.5, 10.0), listOf("2.5%", 10.0, 9.75), listOf("10%", 11.0, 10.0), listOf("£2.00", 10.0, 8.0)),
            payAndGet,
        )
    }

    @Test
    fun bonusFiguresComeFromWhatThePlayerGetsWithinTheirCaps() {
        val vm = vm(methodId = "bank_transfer")
        vm.onBonusSelected(vm.campaign("welcome"))
        vm.updateAmount("300")
        // At 300 by bank transfer the player gets 300, but welcome's cash is capped at 200. At 150
        // the cash is the full 150.
        assertEquals(listOf(200.0, "50", "35x"), vm.currentData.run { listOf(cash, freeSpins, wagering) })
        vm.updateAmount("150")
        assertEquals(150.0, vm.currentData.cash)
        vm.onBonusSelected(vm.campaign("reload"))
        // reload gives a fixed promo and a free bonus instead of cash, so cash is null.
        assertEquals(listOf(25.0, "10", "20x", null), vm.currentData.run { listOf(promo, freeBonus, wagering, cash) })
        vm.onMethodSelected(vm.method("card"))
        vm.updateAmount("100")
        vm.onBonusSelected(vm.campaign("everyday"))
        // By card, 100 gives 97.5 after the 2.5% fee, and 4.875 is 5% of that. At 1000, 5% of 975
        // would be 48.75, which is capped to 5.0.
        assertEquals(listOf(4.875, "45", null), vm.currentData.run { listOf(freeBet, timedFreeSpins, wagering) })
        vm.updateAmount("1000")
        assertEquals(5.0, vm.currentData.freeBet)
    }

    @Test
    fun bonusesForTheMethodComeAfterNoBonusAndTheOthersNameTheirMethods() {
        val vm = vm(methodId = "bank_transfer")
        fun ids() = vm.currentData.run { availableBonusesForSelectedPayment.map { it.campaignId } to unavailableBonusesForSelectedPayment.map { it.campaignId } }
        // The empty id is the no-bonus entry and comes first. phone works only with phone_bill, so
        // it is unavailable by bank transfer.
        assertEquals(listOf("", "welcome", "reload", "everyday", "c-firstdeposit") to listOf("phone"), ids())
        vm.updateSelectedUnavailableBonus(vm.campaign("phone"))
        assertEquals(listOf("phone_bill"), vm.currentData.paymentMethodsForSelectedUnavailableBonus.map { it.method })
        vm.onMethodSelected(vm.method("card"))
        // With card, reload and c-firstdeposit move to the unavailable list. With voucher, only
        // the no-bonus entry is left.
        assertEquals(listOf("", "welcome", "everyday") to listOf("reload", "phone", "c-firstdeposit"), ids())
        vm.onMethodSelected(vm.method("voucher"))
        assertEquals(listOf("") to listOf("welcome", "reload", "everyday", "phone", "c-firstdeposit"), ids())
    }

    @Test
    fun aPreselectedMethodWinsOverThePreselectedCampaign() {
        fun selected(campaignId: String?, methodId: String?) =
            vm(campaignId, methodId).currentData.run { selectedPaymentMethod?.method to selectedCampaign?.campaignId }
        // A given method wins, so welcome is dropped for card. The unknown method id "none" leaves
        // both unset.
        assertEquals("card" to null, selected("welcome", "card"))
        assertEquals("bank_transfer" to "welcome", selected("welcome", null))
        assertEquals(null to null, selected("welcome", "none"))
        // Without a method, welcome brings bank_transfer with it, while everyday leaves the method
        // unset.
        assertEquals(null to "everyday", selected("everyday", null))
    }

    @Test
    fun anOffersBonusIsPreselectedAndAPaidDepositWithItMakesTheOfferClaimable() {
        val vm = vm(campaignId = "c-firstdeposit")
        assertEquals("bank_transfer" to "c-firstdeposit", vm.currentData.run { selectedPaymentMethod?.method to selectedCampaign?.campaignId })
        vm.updateAmount("25")
        vm.onDepositClick()
        // paymentResponse carries the URL of the server's payment page for this deposit.
        until { vm.currentData.paymentResponse != null }
        // The payment page's form, posted as the web view would
        val pay = FormBody.Builder().add("amount", "25").build()
        OkHttpClient().newCall(Request.Builder().url(vm.currentData.paymentResponse!!.url!!).post(pay).build()).execute().close()
        // Paying the deposit is what makes the first-deposit offer claimable.
        assertTrue(runBlocking { koin<PromotionsUseCase>().getClaimPromotions() }!!.first { it.campaignId == "c-firstdeposit" }.claimable)
    }

    @Test
    fun amountErrorsStopTheDepositWithTheBonusMessageForATitledCampaign() {
        val vm = vm(methodId = "bank_transfer")
        // Without a bonus, 5 and 5000 fall outside bank_transfer's 10–1000 and give the plain
        // minimum and maximum messages.
        listOf("5" to R.string.amountBelowMinimumError, "5000" to R.string.amountAboveMaximumError).forEach { (amount, message) ->
            vm.updateAmount(amount)
            vm.onDepositClick()
            expectEvent(snackbar(message))
        }
        vm.onBonusSelected(vm.campaign("welcome"))
        // Within welcome's 20–500, 15 and 600 set the matching error type, and the deposit click
        // gives the bonus message instead.
        listOf("15" to CashierErrorType.MinAmount, "600" to CashierErrorType.MaxAmount).forEach { (amount, error) ->
            vm.updateAmount(amount)
            assertEquals(error, vm.currentData.cashierErrorType)
            vm.onDepositClick()
            expectEvent(snackbar(R.string.depositBonusAmountError))
        }
        // None of the rejected clicks reached the server.
        assertEquals(emptyList<Any>(), deposits)
        // A method maximum of 0 is no limit: the deposit goes on to the payment page
        vm.onMethodSelected(vm.method("bank_transfer").copy(maxAmount = 0.0))
        vm.updateAmount("25")
        vm.onDepositClick()
        until { vm.currentData.paymentResponse != null }
    }

    @Test
    fun mobileDepositsNeedAVerifiedPhone() {
        val vm = vm(methodId = "phone_bill")
        // No numbers are loaded yet, so the first click asks for a valid phone number.
        vm.onDepositClick()
        expectEvent(snackbar(R.string.addValidPhoneNumber))
        vm.getPhoneNumbers()
        until { vm.currentData.selectedPhoneNumber != null }
        // Numbers outside the allowed prefixes are left out; the latest added one is chosen.
        assertEquals(listOf("+440012345678", "+440298765432"), vm.currentData.phoneNumbers.map { it.phoneNumber })
        vm.onDepositClick()
        // The chosen latest number is unverified, so the click navigates to verify it instead of
        // depositing.
        expectEvent(ActionDispatch.Event.Navigate(AppScreen.VerifyScreen.AlternativePhone("+440298765432")))
        vm.onPhoneNumberSelected(vm.currentData.phoneNumbers.first())
        vm.onDepositClick()
        expectEvent(UIAction.ShowSnackBarRes(R.string.deposit_processing))
        // A mobile deposit is approved at once on the server and needs no payment page.
        assertEquals(listOf("+440012345678", "APPROVED"), deposits.single().run { listOf(get("phoneNumber").asString, get("status").asString) })
        assertNull(vm.currentData.paymentResponse)

        // The unverified number, verified with a code, pays too; the wallet, the profile's balance and the deposit count follow
        koin<VerifyViewModel>().run {
            open(VerifyScreenType.AlternativePhone("+440298765432"))
            until { !stateData.value.isLoading }
            assertFalse(currentData.verified)
            sendVerificationCode()
            until { currentData.codeSent }
            // The code is read from the verification codes that the server stores for SEED_PLAYER.
            updateCode(standIn.server.state.player(SEED_PLAYER)["verificationCodes"]!!.asJsonObject["phone"].asString)
            verifyAccount()
            until { currentData.verified }
        }
        vm.getPhoneNumbers()
        until { vm.currentData.selectedPhoneNumber?.run { phoneNumber == "+440298765432" && verified } == true }
        vm.onDepositClick()
        expectEvent(UIAction.ShowSnackBarRes(R.string.deposit_processing))
        // The expected cash is 125.5 plus every recorded deposit amount. The wallet must reach it,
        // and the profile balance must equal it exactly.
        val cash = 125.5 + deposits.sumOf { it["amount"].asDouble }
        koin<AccountBalanceViewModel>().run { until { currentData.wallet?.cash == cash } }
        assertEquals(cash, runBlocking { koin<GetProfileAccountUseCase>()() }!!.balance, 0.0)
        // Three deposits now, as "High roller reload" asks
        assertTrue(runBlocking { koin<PromotionsUseCase>().getClaimPromotions() }!!.first { it.campaignId == "c-highroller" }.conditions.all { it.isMet })
    }

    @Test
    fun aCardDepositSendsNoAmountNorBonusAndGetsThePaymentPage() {
        val vm = vm(methodId = "card")
        vm.onBonusSelected(vm.campaign("welcome"))
        vm.onDepositClick()
        until { vm.currentData.paymentResponse != null }
        val deposit = deposits.single()
        // Although welcome was selected, a card deposit is recorded with amount 0.0 and a JSON
        // null campaignId.
        assertEquals(listOf(0.0, true), listOf(deposit["amount"].asDouble, deposit["campaignId"].isJsonNull))
        // The payment URL is the server base URL, then cashier/pay/, then the new deposit's id.
        assertEquals("${standIn.server.baseUrl}cashier/pay/${deposit["id"].asString}", vm.currentData.paymentResponse?.url)
    }

    @Test
    fun pastTheDepositLimitTheMessageGivesTheMethodMaximum() {
        val vm = vm(methodId = "bank_transfer")
        // 600 is inside the 10–1000 range, so the rejection comes after the local checks. Its
        // message carries the method maximum formatted as £1,000.00.
        vm.updateAmount("600")
        vm.onDepositClick()
        expectEvent(snackbar(R.string.remainingAmountYouCanDeposit, "£1,000.00"))
        assertEquals(emptyList<Any>(), deposits)
    }

    @Test
    fun googlePayNotReadyHidesItsButtonAndFailsToPay() {
        val vm = vm(methodId = "wallet_pay")
        // The payments client starts not ready, so the button is hidden.
        assertFalse(vm.currentData.isGooglePayVisible)
        vm.updateAmount("12.50")
        vm.onDepositClick()
        // The deposit click still runs the pay task, which completes without success.
        until { vm.currentData.isGooglePayCompleted }
        assertFalse(vm.currentData.googlePayTask!!.isSuccessful)
        vm.onGooglePayError()
        expectEvent(snackbar(R.string.somethingWentWrong))
        // onGooglePayError shows the generic error and resets the completed flag.
        assertFalse(vm.currentData.isGooglePayCompleted)
        PaymentsClient.setForTest(ready = true)
        // A view model built after the flag is set shows the button.
        vm(methodId = "wallet_pay").also { ready -> until { ready.currentData.isGooglePayVisible } }
    }
}
