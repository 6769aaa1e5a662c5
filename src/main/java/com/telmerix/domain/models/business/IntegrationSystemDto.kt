/*
 * MethodDto holds one in integrationSystem, which is null by default.
 */
package com.telmerix.domain.models.business

/** Payment provider that handles a payment method. */
enum class IntegrationSystemDto {
    TRUSTLY,
    PAY_COM,
}
