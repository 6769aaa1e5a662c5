/*
 * Drives a screen that lists stored bank-transfer accounts and lets the user add one, delete one
 * or choose the default. Each action reads the current screen state and copies it back through
 * putData with its changes. Server calls run inside viewModelScope, and results are shown as
 * snackbars through performUIAction. getProvidersAndExistingAccounts is the central refresh: a
 * successful default change, any deletion attempt and a server-answered save all call it
 * afterwards, and it may promote an account to default, which calls it again. An account is added
 * either through a Trustly web view URL or with a UK sort code and account number checked here
 * before sending.
 */
package com.telmerix.presentation.modules.banking

import androidx.lifecycle.viewModelScope
import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.models.CountryCode
import com.telmerix.domain.models.CountryCodeValidator
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.CreatePaymentMethodBankDetailsRequestDto
import com.telmerix.domain.models.business.CreatePaymentMethodRequestDto
import com.telmerix.domain.models.business.IntegrationSystemDto
import com.telmerix.domain.models.business.MethodTypeDto
import com.telmerix.domain.models.business.PaymentStoredDataDto
import com.telmerix.domain.models.business.UpdatePaymentMethodRequestDto
import com.telmerix.domain.usecases.cashier.DeletePaymentMethodsUseCase
import com.telmerix.domain.usecases.cashier.GetStoredPaymentMethodsUseCase
import com.telmerix.domain.usecases.cashier.GetWithdrawMethodsUseCase
import com.telmerix.domain.usecases.cashier.UpdatePaymentMethodsUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.launch

/**
 * All on-screen data lives in PaymentMethodsScreenState, reached as currentData and changed by
 * passing a modified copy to putData or postData.
 */
class PaymentMethodsScreenViewModel constructor(
    private val getStoredPaymentMethodsUseCase: GetStoredPaymentMethodsUseCase,
    private val updatePaymentMethodsUseCase: UpdatePaymentMethodsUseCase,
    private val deletePaymentMethodsUseCase: DeletePaymentMethodsUseCase,
    private val getWithdrawMethodsUseCase: GetWithdrawMethodsUseCase,
    navRemote: ActionDispatch
) : GenericViewModel<PaymentMethodsScreenState>(navRemote) {
    override fun getDefaultData(): PaymentMethodsScreenState {
        return PaymentMethodsScreenState()
    }

    /**
     * Only changes the highlighted account in local state; nothing is sent to the server here.
     */
    fun updateSelectedOption(selectedBankAccount: PaymentStoredDataDto) {
        putData(currentData.copy(selectedBankAccount = selectedBankAccount))
    }

    fun updateDefaultBankAccount(id: String) {
        viewModelScope.launch {
            val response = updatePaymentMethodsUseCase(
                id = id,
                updatePaymentMethodRequestDto = UpdatePaymentMethodRequestDto(
                    isDefault = true
                )
            )
            // A refused update is reported and not fetched again, so an account the server will
            // not make default is not promoted over and over.
            if (response !is SWResult.Success) {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        title = R.string.errorOccurredTryAgainLater,
                        statusTypes = StatusTypes.ERROR
                    )
                )
                return@launch
            }
            // The state is not patched directly on success; the refetch below reloads the accounts
            // so the new default becomes selectedBankAccount through its isDefault check.
            performUIAction(
                UIAction.ShowSnackBarRes(
                    title = R.string.bankAccountSetDefault,
                    statusTypes = StatusTypes.SUCCESS
                )
            )
            getProvidersAndExistingAccounts()
        }
    }

    /**
     * The list is reloaded and the dialog closed whether or not deletion succeeded, so a failed
     * delete leaves the account listed with an error snackbar.
     */
    fun deleteBankAccount(id: String) {
        viewModelScope.launch {
            val response = deletePaymentMethodsUseCase(
               id = id
            )
            if (response !is SWResult.Success) {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        title = R.string.errorOccurredTryAgainLater,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
            getProvidersAndExistingAccounts()
            updateDialogState(false)
        }
    }

    /**
     * If no TRUSTLY provider was loaded, the request still goes out with a null method.
     */
    fun getTrustlyWebViewData() {
        viewModelScope.launch {

            val trustlyProvider = currentData.bankAccountProviders.find {
                it.integrationSystem == IntegrationSystemDto.TRUSTLY
            }

            val response = getStoredPaymentMethodsUseCase(
                methodRequest = CreatePaymentMethodRequestDto(
                    method = trustlyProvider?.method, bankDetails = null
                )
            )
            if (response is SWResult.Success) {
                try {

                    // A success without a url is turned into an exception so the catch below
                    // handles it like any other failure to build the web view data.
                    val safeUrl = response.data.url ?: throw (Exception())

                    // Only success and url are carried over; the other five fields of
                    // CommonPaymentResponseDto are empty strings.
                    putData(
                        currentData.copy(
                            trustlyWebViewData = CommonPaymentResponseDto(
                                response.data.success, "", "", "", "", safeUrl, ""
                            ),
                            showWebView = true
                        )
                    )
                } catch (e: Exception) {

                    // Without a URL the web view stays hidden and the screen moves to the
                    // adding-account state instead.
                    putData(
                        currentData.copy(
                            showWebView = false,
                            isAddingAccount = true
                        )
                    )
                }
            } else {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        title = R.string.errorOccurredTryAgainLater,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    /**
     * The add section returns only when a later getProvidersAndExistingAccounts sets
     * showAddAccountSection to true again.
     */
    fun onCloseWebView() {
        postData(
            currentData.copy(
                showWebView = false,
                showAddAccountSection = false
            )
        )
    }

    /**
     * Each call flips the flag, so two calls restore the original visibility.
     */
    fun showBankAccountProviders() {
        putData(
            currentData.copy(
                showBankAccountProviders = !currentData.showBankAccountProviders
            )
        )
    }

    fun getProvidersAndExistingAccounts() {

        // The loading flag is set before the coroutine starts, so it shows at once, and it is
        // cleared only after the result state has been put.
        putData(isLoading = true)

        viewModelScope.launch {

            val response = getWithdrawMethodsUseCase()

            // A failed fetch yields null, which below overwrites storedBankAccounts with null and
            // bankAccountProviders with an empty list instead of keeping the old lists.
            val bankMethods = if (response is SWResult.Success) {
                response.data.methods.filter { it.methodType == MethodTypeDto.bankTransfer }
            } else null

            // Stored accounts of every bank-transfer method are merged into one list; a method
            // with null storedData adds nothing.
            val accountsFlat = bankMethods?.flatMap { it.storedData.orEmpty() }

            // Make sure one of the stored accounts is marked as default
            when {
                (accountsFlat?.size == 1) -> {
                    if (accountsFlat[0].isDefault != true) {
                        // updateDefaultBankAccount launches its own coroutine and, once the
                        // server accepts, ends with another fetch, so the state put below still
                        // carries the flags from before the promotion until that fetch lands.
                        updateDefaultBankAccount(id = accountsFlat[0].reference)
                    }
                }
                (accountsFlat?.size ?: 0) > 1 -> {
                    if (accountsFlat?.none { it.isDefault == true } == true) {
                        // With several accounts and none default, the last one is promoted; if any
                        // is already default nothing is sent.
                        updateDefaultBankAccount(id = accountsFlat.last().reference)
                    }
                }
            }

            // Selection prefers the default account, else the first. Example: A with isDefault
            // null and B with isDefault true selects B; A and B both without the flag select A,
            // although B is the one just sent for promotion.
            putData(
                currentData.copy(
                    storedBankAccounts = accountsFlat,
                    selectedBankAccount = accountsFlat?.firstOrNull { it.isDefault == true } ?: accountsFlat?.firstOrNull(),
                    bankAccountProviders = bankMethods ?: emptyList(),
                    showAddAccountSection = true
                )
            )

            putData(isLoading = false)
        }
    }

    /**
     * Also called with false after every deletion attempt.
     */
    fun updateDialogState(isVisible: Boolean) {
        putData(
            currentData.copy(
                showDialog = isVisible
            )
        )
    }

    /**
     * Records which account the deletion dialog refers to; deleteBankAccount takes its id as a
     * parameter and does not read this field.
     */
    fun selectForDeletion(account: PaymentStoredDataDto) {
        putData(
            currentData.copy(
                selectedBankAccountForDeletion = account
            )
        )
    }

    /**
     * Does not set showAddAccountSection itself; the refetch sets it to true when it completes.
     */
    fun showAddAccountSection() {
        getProvidersAndExistingAccounts()
    }

    /**
     * Adding starts from the Trustly web view URL, the same path as getTrustlyWebViewData.
     */
    fun addBankAccount() {
        getTrustlyWebViewData()
    }

    /**
     * Stores raw text; validation happens only in saveBankAccount through isRegexValid.
     */
    fun updateAccountNumber(text: String) {
        putData(
            currentData.copy(
                accountNumber = text
            )
        )
    }

    fun updateSortCode(text: String) {
        putData(
            currentData.copy(
                sortCode = text
            )
        )
    }

    /**
     * Both values are checked against the United Kingdom rules of CountryCodeValidator and both
     * must pass; the country is fixed here rather than taken from state.
     */
    private fun isRegexValid(): Boolean {

        val state = currentData
        val sortCode = state.sortCode
        val accountNumber = state.accountNumber
        val validAccountNumber =
            CountryCodeValidator.validateAccountNumberByCountryCode(
                countryCode = CountryCode.UnitedKingdom,
                accountNumber = accountNumber
            )
        val validSortCode =
            CountryCodeValidator.validateBankNumberByCountryCode(
                countryCode = CountryCode.UnitedKingdom,
                sortCode = sortCode
            )

        return validAccountNumber && validSortCode
    }

    private fun doesAccountAlreadyExist(): Boolean {

        val state = currentData
        val accountNumber = state.accountNumber
        val storedBankAccounts = state.storedBankAccounts

        // Drops the first two characters of the typed number and looks for the rest inside each
        // stored creditCardNum. Example: typing 12345678 searches for 345678, so a stored value
        // ending in 345678 counts as a duplicate. A null stored list gives false.
        return storedBankAccounts?.any { account ->
            account.creditCardNum.contains(
                accountNumber.substring(2)
            )
        } ?: false
    }

    fun saveBankAccount() {

        // The state is read once here; the coroutine below sends this snapshot's sort code and
        // account number, not later edits.
        val state = currentData

        val trustlyProvider = state.bankAccountProviders.find {
            it.integrationSystem == IntegrationSystemDto.TRUSTLY
        }

        // Checks run in this order, each with its own message and early return: format, then
        // duplicate, then a loaded Trustly provider; nothing is sent unless all three pass.
        if(!isRegexValid()) {
            performUIAction(
                UIAction.ShowSnackBarRes(
                    title = R.string.invalidAccountNumberError,
                    statusTypes = StatusTypes.ERROR
                )
            )
            return
        }

        if(doesAccountAlreadyExist()) { //if already exists
            performUIAction(
                UIAction.ShowSnackBarRes(
                    title = R.string.accountAlreadyExists,
                    statusTypes = StatusTypes.ERROR
                )
            )
            return
        }

        if(trustlyProvider == null) {
            performUIAction(
                UIAction.ShowSnackBarRes(
                    title = R.string.somethingWentWrong,
                    statusTypes = StatusTypes.ERROR
                )
            )
            return
        }

        viewModelScope.launch {

           val response =  getStoredPaymentMethodsUseCase(
                methodRequest = CreatePaymentMethodRequestDto(
                    method = trustlyProvider.method,
                    bankDetails = CreatePaymentMethodBankDetailsRequestDto(
                        sortCode = state.sortCode,
                        accountNumber = state.accountNumber
                    )
                )
            )

            if(response is SWResult.Success) {

                val responseDto = response.data

                // A request that succeeds with success not true is shown as an invalid account
                // number, while a failed request gives the generic error and no refresh.
                when (responseDto.success) {

                    true -> {
                        getProvidersAndExistingAccounts()
                        performUIAction(UIAction.ShowSnackBarRes(
                            title = R.string.bankAccountAdded,
                            statusTypes = StatusTypes.SUCCESS
                        ))
                        // getProvidersAndExistingAccounts only launches its fetch, so this flag
                        // may be put before the refreshed lists arrive; the later copy of
                        // currentData keeps it false.
                        putData(
                            currentData.copy(
                                isAddingAccount = false
                            )
                        )
                    }
                    else -> {
                        getProvidersAndExistingAccounts()
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = R.string.invalidAccountNumberError,
                                statusTypes = StatusTypes.ERROR
                            )
                        )
                    }
                }
            } else {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        title = R.string.errorOccurredTryAgainLater,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }
}
