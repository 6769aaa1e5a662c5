/*
 * Holds the bank account screen's state: stored and selected accounts, the providers for adding
 * one, and the account number and sort code being entered. It also keeps the payment response for
 * the web view and the flags that decide which section, dialog or web view shows.
 */
package com.telmerix.presentation.modules.banking

import com.telmerix.domain.models.business.CommonPaymentResponseDto
import com.telmerix.domain.models.business.MethodDto
import com.telmerix.domain.models.business.PaymentStoredDataDto

data class PaymentMethodsScreenState(
    val selectedBankAccount: PaymentStoredDataDto? = null,
    val bankAccountProviders: List<MethodDto> = emptyList(),
    val trustlyWebViewData: CommonPaymentResponseDto? = null,
    val showWebView: Boolean = false,
    val isAddingAccount: Boolean = false,
    val showAddAccountSection: Boolean = false,
    val showBankAccountProviders: Boolean = false,
    val storedBankAccounts: List<PaymentStoredDataDto>? = null,
    val showDialog: Boolean = false,
    val selectedBankAccountForDeletion: PaymentStoredDataDto? = null,
    val accountNumber: String = "",
    val sortCode: String = "",
)
