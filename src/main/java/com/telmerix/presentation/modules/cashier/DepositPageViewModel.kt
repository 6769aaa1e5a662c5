/*
 * Runs the cashier deposit page. On creation it loads the payment methods, applies a preselected
 * method or campaign, and checks whether Google Pay can be shown. Later it validates the amount
 * and sends the deposit along one of four paths, chosen by the selected method's type. All screen
 * state lives in DepositPageState and is read through currentData and written with putData, so
 * each step copies the latest state and changes only its own fields. Google Pay works in two
 * stages: a click stores the completed Google task in state, and results come back through
 * onGooglePaySuccess, onGooglePayCancelled or onGooglePayError.
 */
package com.telmerix.presentation.modules.cashier

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.commonui.helpers.TextUtils
import com.telmerix.domain.analytics.DepositTracker
import com.telmerix.domain.models.business.CampaignDto
import com.telmerix.domain.models.business.CommonPaymentRequestDto
import com.telmerix.domain.models.business.MethodDto
import com.telmerix.domain.models.business.MethodTypeDto
import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.domain.models.business.ProductDto
import com.telmerix.domain.models.cashier.AllowedPaymentMethodsDto
import com.telmerix.domain.models.cashier.BillingAddressParametersDto
import com.telmerix.domain.models.cashier.GatewayParametersDto
import com.telmerix.domain.models.cashier.GooglePayDto
import com.telmerix.domain.models.cashier.HeadlessGooglePayPaymentIntermediateSigningKeyDto
import com.telmerix.domain.models.cashier.HeadlessPaymentSourceDataDto
import com.telmerix.domain.models.cashier.IsReadyToPayRequestDto
import com.telmerix.domain.models.cashier.MerchantInfoDto
import com.telmerix.domain.models.cashier.PaymentDataRequestDto
import com.telmerix.domain.models.cashier.PaymentMethodParametersDto
import com.telmerix.domain.models.cashier.PaymentResponseDataDto
import com.telmerix.domain.models.cashier.ShippingAddressParametersDto
import com.telmerix.domain.models.cashier.TokenDto
import com.telmerix.domain.models.cashier.TokenType
import com.telmerix.domain.models.cashier.TokenizationSpecificationDto
import com.telmerix.domain.models.cashier.TransactionInfoDto
import com.telmerix.domain.usecases.cashier.GetCanUseGooglePayUseCase
import com.telmerix.domain.usecases.cashier.GetPhoneNumbersUseCase
import com.telmerix.domain.usecases.cashier.deposit.AcceptedPaymentMethods
import com.telmerix.domain.usecases.cashier.deposit.GetLoadPaymentDataUseCase
import com.telmerix.domain.usecases.cashier.deposit.GetPaymentInfoUseCase
import com.telmerix.domain.usecases.cashier.deposit.GetPaymentMethodsUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.checkers.KycLevelChecker
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.config.DefaultCountryConfig
import com.telmerix.utils.coroutines.Waiter
import com.telmerix.utils.currency.CurrencyUtils
import com.telmerix.utils.helpers.SWResult
import com.telmerix.utils.payments.PaymentConstants
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import kotlin.math.roundToLong

/**
 * When preselectedMethodId is non-null it takes priority, and preselectedCampaignId is then never
 * applied, even if no loaded method matches. The first entry of predefinedAmounts becomes the
 * starting amount in getDefaultData. initWaiter links the init coroutine to onScreenOpen.
 */
class DepositPageViewModel(
    private val preselectedCampaignId: String?,
    private val preselectedMethodId: String?,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
    private val getPhoneNumbersUseCase: GetPhoneNumbersUseCase,
    private val acceptedPaymentMethods: AcceptedPaymentMethods,
    private val getCanUseGooglePay: GetCanUseGooglePayUseCase,
    private val getLoadPaymentDataUseCase: GetLoadPaymentDataUseCase,
    private val kycLevelChecker: KycLevelChecker,
    private val depositTracker: DepositTracker,
    val predefinedAmounts: List<Int>,
    private val currencySymbol: String,
    private val countryConfig: DefaultCountryConfig,
    private val appName: String,
    navRemote: ActionDispatch,
    private val initWaiter: Waiter = Waiter(),
) : GenericViewModel<DepositPageState>(navRemote) {
    companion object {
        private const val TAG = "DepositPageState"
    }

    /**
     * Copied from the state's firstDeposit only after the methods load successfully, so it stays
     * false if loading fails. Every trackDepositError call passes this field, while
     * trackDepositInitiated and trackDepositPageOpen read firstDeposit from stateData each time.
     */
    private var isFTD: Boolean = false

    /**
     * Each entry carries a whole amount, e.g. FIFTY holds 50.
     */
    enum class PredefinedAmounts(val amount: Int) {
        TEN(10),
        THIRTY(30),
        FIFTY(50),
        HUNDRED(100)
    }

    /**
     * Builds an IsReadyToPay request for API version 2.0 from the same allowed payment methods
     * that getLoadPaymentDataTask sends. It passes the request to the use case as a Gson
     * JsonObject. It only writes isGooglePayVisible when the check completes; any exception is
     * logged and leaves the flag as it was.
     */
    private suspend fun verifyGooglePayReadiness() {
        val isReadyToPayRequest = IsReadyToPayRequestDto(
            apiVersion = 2,
            apiVersionMinor = 0,
            allowedPaymentMethods = getGooglePaymentMethods()
        )
        try {
            val json = Gson().toJsonTree(isReadyToPayRequest).asJsonObject
            val task = getCanUseGooglePay(json)
            // A null task counts as not ready. await suspends until the Google task finishes and
            // throws if the task failed, which lands in the catch below.
            val isVisible = task?.await() ?: false
            Timber.tag("Google Pay").d("Is Gpay button visible: $isVisible")
            // Copies currentData after the await rather than an earlier snapshot, so changes made
            // while waiting are kept.
            putData(currentData.copy(
                isGooglePayVisible = isVisible
            ))
        }
        catch (e: Exception) {
            Timber.tag("Google Pay").d("Error verifying Google pay readiness: $e")
            Timber.e(e)
        }
    }

    /**
     * Launches its own coroutine and only attaches a listener, so onDepositClick clears its
     * loading flag before Google finishes. The listener stores the task whether it succeeded,
     * failed or was cancelled. A null task from the use case ends the flow with no message.
     */
    private fun onGooglePayButtonClick() {
        Timber.tag("Google Pay").d("Google Pay Button Pressed")
        viewModelScope.launch {
            getLoadPaymentDataTask()?.addOnCompleteListener { completedTask ->
                putData(currentData.copy(isGooglePayCompleted = true, googlePayTask = completedTask))
            }
        }
    }

    /**
     * Returns a single card entry whose auth methods, networks and tokenization gateway come from
     * PaymentConstants, with no billing address required. gatewayMerchantId depends on the
     * selection at call time: merchantSideId 123 gives "mrchnt_123", and no selected method or no
     * merchantSideId gives "NO DATA".
     */
    fun getGooglePaymentMethods(): List<AllowedPaymentMethodsDto> {
        val state = currentData
        return listOf(
            AllowedPaymentMethodsDto(
                type = PaymentConstants.PAYMENT_METHOD_PARAMETERS.type,
                parameters = PaymentMethodParametersDto(
                    allowedAuthMethods = PaymentConstants.PAYMENT_METHOD_PARAMETERS.allowedAuthMethods,
                    allowedCardNetworks = PaymentConstants.PAYMENT_METHOD_PARAMETERS.allowedCardNetworks,
                    billingAddressRequired = false,
                    billingAddressParameters = BillingAddressParametersDto(
                        format = PaymentConstants.PAYMENT_METHOD_PARAMETERS.BILLING_ADDRESS_FORMAT.min,
                        null
                    )
                ),
                tokenizationSpecification = TokenizationSpecificationDto(
                    type = PaymentConstants.PAY_COM_TOKENIZATION_DATA.type,
                    parameters = GatewayParametersDto(
                        gateway = PaymentConstants.PAY_COM_TOKENIZATION_DATA.gateway,
                        gatewayMerchantId = state.selectedPaymentMethod?.merchantSideId?.let { "mrchnt_$it" } ?: "NO DATA"
                    )
                )
            )
        )
    }

    /**
     * The country code and the only allowed shipping country both come from countryConfig.name,
     * and the currency from countryConfig.currency. The price status is the final constant. The
     * result is whatever the use case returns, which may be null.
     */
    private suspend fun getLoadPaymentDataTask(): Task<PaymentData>? {
        val allowedPaymentMethods = getGooglePaymentMethods()
        val state = currentData
        // The amount goes to CurrencyUtils in minor units, e.g. "25.5" becomes 2550. A null amount
        // sends the string "0".
        val amountForGooglePayment = state.amount?.let { CurrencyUtils.getCurrencyForGooglePayment((TextUtils.toDoubleOrZero(it) * 100).roundToLong()) }
            ?: 0.toString()
        // Email and phone number are not requested, and the merchant name shown is appName.
        val paymentDataRequest = PaymentDataRequestDto(
            apiVersion = 2,
            apiVersionMinor = 0,
            allowedPaymentMethods = allowedPaymentMethods,
            transactionInfo = TransactionInfoDto(
                totalPrice = amountForGooglePayment,
                totalPriceStatus = PaymentConstants.TOTAL_PRICE_STATUS.final,
                countryCode =  countryConfig.name,
                currencyCode = countryConfig.currency,
            ),
            merchantInfo = MerchantInfoDto(
                merchantName = appName
            ),
            emailRequired = false,
            shippingAddressParameters =
                ShippingAddressParametersDto(
                    phoneNumberRequired = false,
                    allowedCountryCodes = listOf(countryConfig.name)
                )
        )
        // Serialized the same way as the readiness request, as a Gson JsonObject tree.
        val json = Gson().toJsonTree(paymentDataRequest).asJsonObject
        return getLoadPaymentDataUseCase(json)
    }

    /**
     * Resets isGooglePayCompleted before the deposit starts, so the flag is false while the
     * request runs. The PaymentData is turned into JSON and parsed into PaymentResponseDataDto;
     * null data gives a null DTO.
     */
    fun onGooglePaySuccess(data: PaymentData?) {
        putData(currentData.copy(isGooglePayCompleted = false))
        val paymentResponseData = data?.let { Gson().fromJson(it.toJson(), PaymentResponseDataDto::class.java) }
        Timber.tag("Google Pay").d("Payment Data Object received: ${paymentResponseData != null}")
        viewModelScope.launch {
            onGooglePayDeposit(paymentResponseData)
        }
    }

    /**
     * The tokenization token is itself a JSON string, so it is parsed a second time into TokenDto.
     * Its signature, intermediate signing key, protocol version and signed message fill a headless
     * payment source of type GOOGLE_PAY. Unlike the mobile and normal paths, no product is set.
     */
    private suspend fun onGooglePayDeposit(paymentDataDto: PaymentResponseDataDto?) {
        val state = currentData
        val tokenizationDataToken = paymentDataDto?.paymentMethodData?.tokenizationData?.token ?: "NO DATA"
        val token = Gson().fromJson(tokenizationDataToken, TokenDto::class.java)
        val result = getPaymentInfoUseCase(
            CommonPaymentRequestDto(
                methodType = state.selectedPaymentMethod?.methodType,
                method = state.selectedPaymentMethod?.method ?: "",
                amount = TextUtils.toDoubleOrZero(state.amount),
                campaignId = state.selectedCampaign?.campaignId,
                paymentSourceData = HeadlessPaymentSourceDataDto(
                    type = TokenType.GOOGLE_PAY.value,
                    googlePayParams = GooglePayDto(
                        signature = token.signature,
                        intermediateSigningKey = HeadlessGooglePayPaymentIntermediateSigningKeyDto(
                            signedKey = token.intermediateSigningKey.signedKey,
                            signatures = token.intermediateSigningKey.signatures,
                        ),
                        protocolVersion = token.protocolVersion,
                        signedMessage = token.signedMessage
                    ),
                )
            )
        )

        when (result) {
            is SWResult.Success -> {
                Timber.tag("Google Pay").d("Payment Success ${result.data.success}")
                // The success flag is only logged; tracking and storing the response happen for
                // every Success result.
                depositTracker.trackDepositInitiated(
                    amount = TextUtils.toDoubleOrZero(state.amount),
                    currency = state.currency,
                    result = result.data,
                    totalDeposits = state.totalDeposits,
                    isFTD = stateData.value?.data?.firstDeposit == true
                )
                // Copies the snapshot taken before the request, not currentData, so the stored
                // state is the one the request was built from plus paymentResponse.
                putData(state.copy(
                    paymentResponse = result.data
                ))
            }
            is SWResult.Failure -> {
                Timber.tag("Google Pay").e("Payment Failure ${result.exception}")
                Timber.e(result.exception)
                // A failure whose exception has no message is logged but neither tracked nor
                // shown.
                result.exception.message?.let {
                    depositTracker.trackDepositError(it, isFTD)
                    // The server message is matched case-insensitively. On a match, the local
                    // resource string is shown with the formatted maxAmount appended (0.0 when
                    // null) in place of the server text.
                    if (it.contains("The remaining amount you can deposit with this limit is", ignoreCase = true)) {
                        val formatted = CurrencyUtils.getFormattedCurrencyText(
                            currentData.maxAmount ?: 0.0,
                            currencySymbol
                        )
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = R.string.remainingAmountYouCanDeposit,
                                statusTypes = StatusTypes.ERROR,
                                titleSuffix = formatted
                            )
                        )
                    } else {
                        performUIAction(UIAction.ShowSnackBar(it, statusTypes = StatusTypes.ERROR))
                    }
                }
            }
            else -> {
                // Any other SWResult variant gets the generic error snackbar.
                performUIAction(
                    action = UIAction.ShowSnackBarRes(
                        title = R.string.somethingWentWrong,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    /**
     * Cancelling only resets the completion flag and shows nothing.
     */
    fun onGooglePayCancelled() {
        putData(currentData.copy(isGooglePayCompleted = false))
    }

    fun onGooglePayError() {
        putData(currentData.copy(isGooglePayCompleted = false))
        performUIAction(
            action = UIAction.ShowSnackBarRes(
                title = R.string.somethingWentWrong,
                statusTypes = StatusTypes.ERROR
            )
        )
    }

    /**
     * Starts two independent coroutines: one loads methods and one checks KYC. On success it
     * stores the methods, sets isFTD, applies preselection and then checks Google Pay. On failure
     * with a message it shows the message, tracks it, waits 1000 ms and pops the back stack.
     */
    init {
        viewModelScope.launch {
            Timber.tag(TAG).d("init launch")
            when (val data = getPaymentMethodsUseCase()) {
                is SWResult.Success -> {
                    putData(currentData.copy(
                        methods = data.data,
                    ))

                    isFTD = stateData.value?.data?.firstDeposit == true

                    // updateSelectedMethod returns Unit, so the let is never null and the run
                    // block only runs when preselectedMethodId itself is null.
                    preselectedMethodId?.let {
                        updateSelectedMethod(data.data, it)
                    } ?: run {
                        preselectedCampaignId?.let {
                            updateSelectedCampaign(data.data, it)
                        }
                    }
                    // Runs after preselection, so the gatewayMerchantId in the readiness request
                    // uses the preselected method's merchantSideId.
                    verifyGooglePayReadiness()
                }
                is SWResult.Failure -> {
                    Timber.e(data.exception)
                    // A failure whose message is null stays on the page with nothing shown.
                    data.exception.message?.let {
                        performUIAction(
                            UIAction.ShowSnackBar(it, statusTypes = StatusTypes.ERROR)
                        )
                        depositTracker.trackDepositError(it, isFTD)
                        delay(1000)
                        onPopBackstack()
                    }
                }
                else -> {}
            }
            // Reached for every result branch, after the delay and pop on failure. It releases the
            // sleepAndWait call in onScreenOpen.
            initWaiter.resume()
        }

        onCheckKyc()
    }

    /**
     * isKycRequired is true only when isValid returns null. Any non-null result, false included,
     * sets it to false.
     */
    private fun onCheckKyc() {
        viewModelScope.launch {
            val isKycValid = kycLevelChecker.isValid()
            Timber.tag(TAG).d("onCheckKyc $isKycValid")
            putData(currentData.copy(isKycRequired = isKycValid == null))
        }
    }

    /**
     * Looks for a mobile method in acceptedPaymentMethods, not in the methods loaded into state,
     * and loads nothing when none is found. Shown numbers are filtered by prefix, while the latest
     * phone is chosen from the full list.
     */
    fun getPhoneNumbers() {
        val hasMobileMethods = acceptedPaymentMethods.methods.any { method ->
            method.methodType == MethodTypeDto.mobile
        }

        Timber.tag(TAG).d("getPhoneNumbers $hasMobileMethods")
        if (!hasMobileMethods) return

        val allowedCodes = listOf("4400", "4401", "4402", "4403", "4404", "4405")

        viewModelScope.launch {
            Timber.tag(TAG).d("getPhoneNumbers")
            when (val data = getPhoneNumbersUseCase()) {
                is SWResult.Success -> {
                    val filteredNumbers = data.data.filter { number ->
                        val digits = number.phoneNumber.trimStart('+')
                        allowedCodes.any { code ->
                            digits.startsWith(code)
                        }
                    }
                    putData(currentData.copy(
                        phoneNumbers = filteredNumbers
                    ))

                    // If any number is non-primary, the newest by createdAt among those that have
                    // one is chosen, and that can be the primary. Otherwise the first primary is
                    // chosen. An empty list, or all createdAt values null, gives null. The choice
                    // can be a number that the prefix filter dropped.
                    if (data.data.any { !it.isPrimary }) {
                        putData(
                            currentData.copy(
                                latestAddedPhone = data.data
                                    .filter { it.createdAt != null }
                                    .maxByOrNull { it.createdAt!! }
                            )
                        )
                    } else {
                        putData(
                            currentData.copy(
                                latestAddedPhone = data.data.firstOrNull { it.isPrimary }
                            )
                        )
                    }

                    // Runs after every successful load, so the selection follows the latest phone
                    // each time.
                    refreshSelectedPhoneNumber()
                }
                else -> {
                    Timber.tag(TAG).d("getPhoneNumbers error")
                }
            }
        }
    }

    /**
     * When selectedPhoneNumber and latestAddedPhone differ, the selection is replaced with
     * latestAddedPhone, even when that is null.
     */
    private fun refreshSelectedPhoneNumber() {
        Timber.tag(TAG).d("refreshSelectedPhoneNumber")
        val state = currentData
        val selectedPhoneNumber =  state.selectedPhoneNumber
        val latestAddedPhone = state.latestAddedPhone
        Timber.tag(TAG).d("refreshSelectedPhoneNumber $selectedPhoneNumber $latestAddedPhone $state")

        if (selectedPhoneNumber != latestAddedPhone) {
            onPhoneNumberSelected(
                phone = latestAddedPhone
            )
        }
    }

    /**
     * An unknown campaign id leaves the state untouched. The method chosen is the first loaded
     * method whose method string is in the campaign's list. A null list or no match sets the
     * campaign with a null selected method.
     */
    private fun updateSelectedCampaign(methods: MethodsResponseDto, campaignId: String) {
        Timber.tag(TAG).d("updateSelectedCampaign $campaignId")
        methods.campaigns.firstOrNull { campaign ->
            campaign.campaignId == campaignId
        }?.let { campaign ->
            val method = methods.methods.firstOrNull {
                campaign.methods?.contains(it.method) == true
            }
            putData(currentData.copy(
                selectedPaymentMethod = method,
                selectedCampaign = campaign,
            ))
        }
    }

    /**
     * Matches on the method string. An unknown id leaves the current selection as it is.
     */
    private fun updateSelectedMethod(methods: MethodsResponseDto, methodId: String) {
        Timber.tag(TAG).d("updateSelectedMethod $methodId")
        methods.methods.firstOrNull { method ->
            method.method == methodId
        }?.let { method ->
            putData(currentData.copy(
                selectedPaymentMethod = method,
            ))
        }
    }

    /**
     * Waits on initWaiter before tracking, so firstDeposit is read after the methods load has
     * finished.
     */
    override fun onScreenOpen() {
        Timber.tag(TAG).d("onScreenOpen")
        viewModelScope.launch {
            initWaiter.sleepAndWait()
            depositTracker.trackDepositPageOpen(
                isFTD = stateData.value?.data?.firstDeposit == true,
            )
        }
    }

    /**
     * An empty predefinedAmounts list gives a null from firstOrNull, and its toString is the text
     * "null".
     */
    override fun getDefaultData(): DepositPageState {
        return DepositPageState(
            amount = predefinedAmounts.firstOrNull().toString()
        )
    }

    /**
     * Stores the text with formatting removed and does no validation; limits are only checked in
     * checkIsAmountValid at deposit time.
     */
    fun updateAmount(text: String) {
        Timber.tag(TAG).d("updateAmount")
        putData(currentData.copy(
            amount = TextUtils.removeFormatting(text)
        ))
    }

    /**
     * Reads one state snapshot and passes it to every check and deposit path. Loading is cleared
     * after the chosen path returns. With no selected method nothing is sent and loading just
     * clears. The Google Pay path returns at once because it launches its own coroutine.
     */
    fun onDepositClick() {
        putData(
            isLoading = true,
        )
        viewModelScope.launch {
            val state = currentData

            // A bonus is only demanded after setBonusCheck(true) and while no campaign is
            // selected.
            if (state.selectedCampaign == null && state.shouldCheckBonus) {
                performUIAction(UIAction.ShowSnackBarRes(R.string.pleaseSelectABonus, statusTypes = StatusTypes.ERROR))

                putData(
                    isLoading = false,
                )
                return@launch
            }

            if (!checkIsAmountValid(state)) {
                putData(
                    isLoading = false,
                )
                return@launch
            }

            val selectedMethod = state.selectedPaymentMethod
            if (selectedMethod != null) {
                when (selectedMethod.methodType) {
                    MethodTypeDto.mobile -> onMobileDeposit(state, selectedMethod)
                    MethodTypeDto.cnp -> onCNPDeposit(state, selectedMethod)
                    MethodTypeDto.googlePay -> onGooglePayButtonClick()
                    else -> onNormalDeposit(state, selectedMethod)
                }
            }

            putData(
                isLoading = false,
            )
        }
    }

    fun setBonusCheck(shouldCheck: Boolean) {
        putData(currentData.copy(shouldCheckBonus = shouldCheck))
    }

    /**
     * The minimum is checked first, so an amount breaking both limits reports the minimum. Either
     * error uses the bonus message when the selected campaign has a non-empty title. The tracked
     * error text is fixed English, not the resource.
     */
    private fun checkIsAmountValid(state: DepositPageState): Boolean {
        // Null limits count as 0.0. A null maxAmount rejects every positive amount, e.g. 10 > 0.0,
        // while a maxAmount of 0 means no upper limit. Amounts that do not parse become 0.0.
        if (TextUtils.toDoubleOrZero(state.amount) < (state.minAmount ?: 0.0)) {
            val message = if (state.selectedCampaign?.title?.isNotEmpty() == true) {
                R.string.depositBonusAmountError
            } else {
                R.string.amountBelowMinimumError
            }
            performUIAction(
                UIAction.ShowSnackBarRes(message, statusTypes = StatusTypes.ERROR)
            )
            depositTracker.trackDepositError("The amount you are trying to deposit is under the minimum amount allowed for this payment method", isFTD)
            return false
        }
        else if (state.maxAmount != 0.0 && TextUtils.toDoubleOrZero(state.amount) > (state.maxAmount ?: 0.0)) {
            val message = if (state.selectedCampaign?.title?.isNotEmpty() == true) {
                R.string.depositBonusAmountError
            } else {
                R.string.amountAboveMaximumError
            }
            performUIAction(
                UIAction.ShowSnackBarRes(message, statusTypes = StatusTypes.ERROR)
            )
            depositTracker.trackDepositError("The amount you are trying to deposit is over the maximum amount allowed for this payment method", isFTD)
            return false
        }
        return true
    }

    /**
     * A missing phone stops with a snackbar. An unverified phone goes to the verification screen
     * with its number, and no deposit is sent. Unlike the normal, CNP and Google Pay paths, a
     * success never stores paymentResponse.
     */
    private suspend fun onMobileDeposit(state: DepositPageState, selectedMethod: MethodDto) {
        val phone = state.selectedPhoneNumber

        if (phone == null) {
            performUIAction(
                UIAction.ShowSnackBarRes(R.string.addValidPhoneNumber, statusTypes = StatusTypes.ERROR)
            )
            return
        }

        if (!phone.verified) {
            navigateTo(
                screen = AppScreen.VerifyScreen.AlternativePhone(
                    phone = phone.phoneNumber
                )
            )
            return
        }

        val result = getPaymentInfoUseCase(
            CommonPaymentRequestDto(
                methodType = selectedMethod.methodType,
                method = selectedMethod.method,
                amount = TextUtils.toDoubleOrZero(state.amount),
                campaignId = state.selectedCampaign?.campaignId,
                phoneNumber = phone.phoneNumber,
                product = ProductDto.casino
            )
        )

        when (result) {
            is SWResult.Success -> {
                // Tracked for every Success result, while the processing snackbar appears only
                // when the response's success flag is true.
                depositTracker.trackDepositInitiated(
                    amount = TextUtils.toDoubleOrZero(state.amount),
                    currency = state.currency,
                    result = result.data,
                    totalDeposits = state.totalDeposits,
                    isFTD = stateData.value?.data?.firstDeposit == true
                )
                if (result.data.success) {
                    performUIAction(
                        UIAction.ShowSnackBarRes(R.string.deposit_processing)
                    )
                }
            }
            is SWResult.Failure -> {
                Timber.e(result.exception)
                result.exception.message?.let {
                    depositTracker.trackDepositError(it, isFTD)
                    performUIAction(
                        UIAction.ShowSnackBar(it, statusTypes = StatusTypes.ERROR)
                    )
                }
            }
            else -> {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        R.string.somethingWentWrong,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    /**
     * Sends a fixed amount of 0.0 with no campaign or product, whatever amount was entered. A
     * success stores paymentResponse on the passed snapshot without calling trackDepositInitiated.
     */
    private suspend fun onCNPDeposit(
        state: DepositPageState,
        selectedMethod: MethodDto,
    ) {
        val result = getPaymentInfoUseCase(
            CommonPaymentRequestDto(
                methodType = selectedMethod.methodType,
                method = selectedMethod.method,
                amount = 0.0
            )
        )

        when (result) {
            is SWResult.Success -> {
                putData(state.copy(
                    paymentResponse = result.data
                ))
            }
            is SWResult.Failure -> {
                Timber.e(result.exception)
                result.exception.message?.let {
                    depositTracker.trackDepositError(it, isFTD)
                    if (it.contains("The remaining amount you can deposit with this limit is", ignoreCase = true)) {
                        val formatted = CurrencyUtils.getFormattedCurrencyText(
                            currentData.maxAmount ?: 0.0,
                            currencySymbol
                        )
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = R.string.remainingAmountYouCanDeposit,
                                statusTypes = StatusTypes.ERROR,
                                titleSuffix = formatted
                            )
                        )
                    } else {
                        performUIAction(UIAction.ShowSnackBar(it, statusTypes = StatusTypes.ERROR))
                    }
                }
            }
            else -> {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        R.string.somethingWentWrong,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    /**
     * Handles every method type other than mobile, cnp and googlePay, including a null type. It
     * sends the entered amount, the selected campaign and the casino product.
     */
    private suspend fun onNormalDeposit(
        state: DepositPageState,
        selectedMethod: MethodDto,
    ) {
        val result = getPaymentInfoUseCase(
            CommonPaymentRequestDto(
                methodType = selectedMethod.methodType,
                method = selectedMethod.method,
                amount = TextUtils.toDoubleOrZero(state.amount),
                campaignId = state.selectedCampaign?.campaignId,
                product = ProductDto.casino
            )
        )

        when (result) {
            is SWResult.Success -> {
                depositTracker.trackDepositInitiated(
                    amount = TextUtils.toDoubleOrZero(state.amount),
                    currency = state.currency,
                    result = result.data,
                    totalDeposits = state.totalDeposits,
                    isFTD = stateData.value?.data?.firstDeposit == true
                )
                // Copies the snapshot passed in from onDepositClick, as the Google Pay path does.
                putData(state.copy(
                    paymentResponse = result.data
                ))
            }
            is SWResult.Failure -> {
                Timber.e(result.exception)
                result.exception.message?.let {
                    depositTracker.trackDepositError(it, isFTD)
                    if (it.contains("The remaining amount you can deposit with this limit is", ignoreCase = true)) {
                        val formatted = CurrencyUtils.getFormattedCurrencyText(
                            currentData.maxAmount ?: 0.0,
                            currencySymbol
                        )
                        performUIAction(
                            UIAction.ShowSnackBarRes(
                                title = R.string.remainingAmountYouCanDeposit,
                                statusTypes = StatusTypes.ERROR,
                                titleSuffix = formatted
                            )
                        )
                    } else {
                        performUIAction(UIAction.ShowSnackBar(it, statusTypes = StatusTypes.ERROR))
                    }
                }
            }
            else -> {
                performUIAction(
                    UIAction.ShowSnackBarRes(
                        R.string.somethingWentWrong,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    /**
     * Raises the amount to the largest of the campaign minimum, the method minimum and the current
     * amount. For example, a campaign minimum of 20.0, a method minimum of 10.0 and an amount of
     * "15" give "20.0" before formatting is removed. The raise happens even when deselecting.
     */
    fun onBonusSelected(campaign: CampaignDto?) {
        Timber.tag(TAG).d("onBonusSelected")
        val state = currentData
        val minAllowed = campaign?.minDepositAmount ?: 0.0
        var newAmount = maxOf(minAllowed,
            maxOf(state.selectedPaymentMethod?.minAmount ?: 0.0,
                TextUtils.toDoubleOrZero(state.amount))).toString()

        // Selecting the already selected campaign deselects it
        if (currentData.selectedCampaign == campaign) {
            putData(currentData.copy(
                amount = TextUtils.removeFormatting(newAmount),
                selectedCampaign = null,
            ))
        } else {
            putData(currentData.copy(
                amount = TextUtils.removeFormatting(newAmount),
                selectedCampaign = campaign,
            ))
        }
    }

    /**
     * Stored apart from selectedCampaign and does not change the selection.
     */
    fun updateSelectedUnavailableBonus(campaign: CampaignDto) {
        putData(currentData.copy(
            unavailableCampaign = campaign,
        ))
    }

    fun onDepositLimitClick() {
        navigateTo(AppScreen.PlayResponsiblyPage.Tools.Deposit)
    }

    /**
     * Any method change, even reselecting the same method, also clears selectedCampaign.
     */
    fun onMethodSelected(method: MethodDto?) {
        Timber.tag(TAG).d("onMethodSelected")
        putData(currentData.copy(selectedPaymentMethod = method, selectedCampaign = null))
    }

    /**
     * Also called by refreshSelectedPhoneNumber, so a manual choice is replaced on the next phone
     * load if it differs from the latest phone.
     */
    fun onPhoneNumberSelected(phone: PhoneNumberResponseDto?) {
        putData(currentData.copy(selectedPhoneNumber = phone))
    }

    /**
     * Clears the response stored by the normal, CNP and Google Pay paths. It is the only write
     * that uses postData rather than putData.
     */
    fun clearPaymentResponse() {
        postData(currentData.copy(
            paymentResponse = null
        ))
    }
}
