/*
 * CommonPaymentRequestDto.product takes this value; casino is the only choice, and the field is
 * null by default.
 */
package com.telmerix.domain.models.business

/** Product a deposit is made for. */
enum class ProductDto {
    casino,
}
