package com.telmerix.domain.models.cashier

/** Google Pay payment data request. */
data class PaymentDataRequestDto(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val allowedPaymentMethods: List<AllowedPaymentMethodsDto>,
    val transactionInfo: TransactionInfoDto,
    val merchantInfo: MerchantInfoDto,
    val emailRequired: Boolean,
    val shippingAddressParameters: ShippingAddressParametersDto,
)
