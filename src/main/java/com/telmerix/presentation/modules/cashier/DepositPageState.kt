/*
 * Holds the deposit screen's immutable state and derives from it what the cashier page shows. It
 * filters bonuses by the selected payment method, combines method and campaign deposit limits,
 * splits the fee into what the player pays and what they receive, totals the campaign rewards and
 * validates the typed amount. Almost every derived value is a getter, recomputed on each read, so
 * changes come from copying the state with new fields.
 */
package com.telmerix.presentation.modules.cashier

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.telmerix.commonui.helpers.TextUtils
import com.telmerix.domain.models.business.AmountTypeDto
import com.telmerix.domain.models.business.CampaignDto
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.IntegrationSystemDto
import com.telmerix.domain.models.business.MethodDto
import com.telmerix.domain.models.business.MethodTypeDto
import com.telmerix.domain.models.business.MethodsResponseDto
import com.telmerix.domain.models.business.PhoneNumberResponseDto
import com.telmerix.presentation.modules.cashier.model.CashierErrorType
import com.telmerix.utils.currency.CurrencyUtils

data class DepositPageState(
    val methods: MethodsResponseDto? = null,
    val selectedPaymentMethod: MethodDto? = null,
    val isGooglePayVisible: Boolean = false,
    val isGooglePayCompleted : Boolean = false,
    val googlePayTask : Task<PaymentData>? = null,
    val phoneNumbers : List<PhoneNumberResponseDto> = emptyList(),
    val selectedPhoneNumber : PhoneNumberResponseDto? = null,

    val latestAddedPhone : PhoneNumberResponseDto? = null,
    val amount : String? = null,
    val selectedCampaign: CampaignDto? = null,
    val paymentResponse: CommonPaymentResponseDto? = null,
    val shouldCheckBonus: Boolean = false,
    val isKycRequired: Boolean = false,
    val unavailableCampaign: CampaignDto? = null

) {

    /**
     * This is an initializer rather than a getter, so it is computed once per instance; a copy
     * with new methods recomputes it. Null methods gives false.
     */
    val firstDeposit = methods?.totalDeposits == 0.0

    val currency get() = methods?.currency

    val totalDeposits get() = methods?.totalDeposits

    val availableBonusesForSelectedPayment : List<CampaignDto>
        get() {
            val campaigns: List<CampaignDto> =  methods?.campaigns?: return emptyList()

            val bonuses : List<CampaignDto> = campaigns.filter {
                // A campaign qualifies only when a method with a non-null method value is selected
                // and that method is not paySafeCard. A campaign whose methods list is null or
                // empty matches any method; for example, campaign methods [A, B] with A selected
                // is included.
                selectedPaymentMethod != null && selectedPaymentMethod.method != null && selectedPaymentMethod.methodType != MethodTypeDto.paySafeCard && (it.methods?.takeIf { methods -> methods.isNotEmpty() }?.contains(selectedPaymentMethod.method) ?: true)
            }
            // The placeholder is always first in the list, and noBonusCampaign below retrieves it
            // from this list.
            val noBonusCampaign = CampaignDto("", "", "") // Used for making "No Bonus" data

            return listOf(noBonusCampaign) + bonuses
        }

    val noBonusCampaign get() = availableBonusesForSelectedPayment.find { it.campaignId == "" }

    val unavailableBonusesForSelectedPayment : List<CampaignDto>
        get() {
            val allCampaigns = methods?.campaigns ?: return emptyList()
            // Membership uses CampaignDto equality. With no method selected, or paySafeCard, the
            // available list holds only the placeholder, so every campaign lands here.
            return (allCampaigns.filterNot { availableBonusesForSelectedPayment.contains(it) }  )
        }

    private val paymentMethodMinAmount get() = selectedPaymentMethod?.minAmount

    private val paymentMethodMaxAmount get() = selectedPaymentMethod?.maxAmount

    val minAmount : Double? get()  {

        // With no campaign minimum, the method minimum is returned as is. Otherwise the larger one
        // wins; for example, method 10 and campaign 20 gives 20.
        val deposit = selectedCampaign?.minDepositAmount ?: return paymentMethodMinAmount
        return paymentMethodMinAmount?.let { kotlin.math.max(it, deposit) } ?: deposit
    }

    /**
     * The stricter of the method and campaign maximums. For example, method 500 and campaign 200
     * gives 200. A method maximum of 0 means no limit, so method 0 and campaign 200 gives 200.
     */
    val maxAmount : Double? get()  {

        val deposit = selectedCampaign?.maxDepositAmount ?: return paymentMethodMaxAmount
        // Without a campaign maximum, the method maximum is returned unchanged, including a 0.
        return paymentMethodMaxAmount?.takeIf { it != 0.0 }?.let { kotlin.math.min(it, deposit) } ?: deposit
    }


    /**
     * Returns the fee amount paired with whether it is added on top of the amount. For example, a
     * 2% fee on "50" gives (1.0, include). With no fee configured the result is (0.0, false), and
     * a null include counts as false.
     */
    val fee : Pair<Double, Boolean> get()  {

        val selectedPaymentMethodFee = selectedPaymentMethod?.fee

        return selectedPaymentMethodFee?.let {
            when(it.type){
                AmountTypeDto.fixed -> it.value
                AmountTypeDto.percentage -> it.value.times(TextUtils.toDoubleOrZero(amount)).div(100)
            } to (it.include ?: false)
        } ?: (0.0 to false)
    }

    /**
     * Returns null when currency or fee is missing. The symbol can be null when the currency code
     * is not recognised.
     */
    val ukFee: String? get() {
        val currencyCode = currency ?: return null
        val paymentMethodFee = selectedPaymentMethod?.fee ?: return null
        val currencySymbol = CurrencyUtils.getCurrencyType(currencyCode)?.symbol
        return paymentMethodFee.ukFeeFormatted(currencySymbol)
    }


    /**
     * When the fee is added on top, amount 50 with fee 1 gives youPay 51 while youGet stays 50.
     */
    val youPay: Double get() = if (fee.second) fee.first + TextUtils.toDoubleOrZero(amount) else TextUtils.toDoubleOrZero(amount)

    /**
     * When the fee is not added on top, it is deducted instead: amount 50 with fee 1 gives youGet
     * 49 while youPay stays 50.
     */
    val youGet: Double  get() = if (!fee.second) TextUtils.toDoubleOrZero(amount) - fee.first else TextUtils.toDoubleOrZero(amount)

    val wagering :  String? get()  {

        val selectedCampaign = selectedCampaign ?: return null

        // Takes the first cash entry's factor, then the first promo's, then the first free spin's;
        // a factor of 35 becomes "35x".
        val turnoverFactor = (selectedCampaign.cash?.firstOrNull()?.turnoverFactor?.amount
            ?: selectedCampaign.promo?.firstOrNull()?.turnoverFactor?.amount
            ?: selectedCampaign.freeSpin?.firstOrNull()?.turnoverFactor?.amount)

        return turnoverFactor?.let { "${it}x" }
    }

    /**
     * Percentage bonuses apply to youGet, the amount after any deducted fee, and are capped by
     * maxCapping. For example, 100% with youGet 49 and a cap of 30 gives 30.
     */
    private fun computeBonus(amount :Double, type: AmountTypeDto, maxCapping :Double? = null): Double{
        return when(type){
            AmountTypeDto.fixed ->  amount
            AmountTypeDto.percentage -> (amount.div(100) * youGet).let {
                if (maxCapping != null) kotlin.math.min(it,maxCapping) else it
            }
        }
    }

    val freeBonus :  String?
        get()  {
            val list = selectedCampaign?.freeBonus ?: return null
            val total = list.sumOf { computeBonus(amount = it.amount ?: 0.0, type = it.amountType ?: AmountTypeDto.fixed, maxCapping = it.maxCapping)  }
            // The total is truncated to a whole number, and a total of zero or less gives null.
            return if (total > 0) total.toInt().toString() else null
        }

    val cash :  Double?
        get()  {
            val list = selectedCampaign?.cash ?: return null
            val total = list.sumOf { computeBonus(amount = it.amount, type = it.amountType ?: AmountTypeDto.fixed, maxCapping = it.maxCapping)  }
            return if (total > 0) total else null
        }


    val promo:  Double?
        get()  {
            val list = selectedCampaign?.promo ?: return null
            val total = list.sumOf { computeBonus(amount = it.amount, type = it.amountType ?: AmountTypeDto.fixed, maxCapping = it.maxCapping)  }
            return if (total > 0) total else null
        }


    val freeSpins :  String?
        get()  {
            val list = selectedCampaign?.freeSpin ?: return null
            val total = list.sumOf { computeBonus(amount = it.amount ?: 0.0, type = it.amountType ?: AmountTypeDto.fixed, maxCapping = it.maxCapping)  }
            return if (total > 0) total.toInt().toString() else null
        }

    val timedFreeSpins :  String?
        get()  {
            val list = selectedCampaign?.timedFreeSpin ?: return null
            // Timed free spins sum their intervals rather than any amount.
            val total = list.sumOf {it.interval ?: 0  }
            return if (total > 0) total.toString() else null
        }

    val freeBet :  Double?
        get()  {
            val list = selectedCampaign?.freeBet ?: return null
            val total = list.sumOf { computeBonus(amount = it.amount ?: 0.0, type = it.amountType ?: AmountTypeDto.fixed, maxCapping = it.maxCapping)  }
            return if (total > 0) total else null
        }

    val cashierErrorType: CashierErrorType?
        get() {
            // Formatting is stripped before parsing. The minimum check takes precedence when both
            // errors apply.
            val amount = amount?.let { TextUtils.removeFormatting(it) }
            val isMinError = minAmount?.let { TextUtils.toDoubleOrZero(amount) < it } ?: false
            // a max amount of 0 means no upper limit
            val isMaxError = maxAmount?.let { it != 0.0 && TextUtils.toDoubleOrZero(amount) > it } ?: false
            return when {
                isMinError -> CashierErrorType.MinAmount
                isMaxError -> CashierErrorType.MaxAmount
                else -> null
            }
        }

    val isError get() = cashierErrorType != null


    val paymentMethodsForSelectedUnavailableBonus
        get() : List<MethodDto> =
        unavailableCampaign?.methods?.mapNotNull { method -> methods?.methods?.firstOrNull { it.method == method } }.orEmpty()

    companion object {
        private val currentSupportedIntegration = IntegrationSystemDto.PAY_COM
    }


}
