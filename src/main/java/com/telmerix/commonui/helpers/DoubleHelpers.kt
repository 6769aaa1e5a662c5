/*
 * Maps NaN to 0.0, while infinities and every other value pass through unchanged.
 */
package com.telmerix.commonui.helpers

object DoubleHelpers {
    fun toZeroIfNaN(value: Double): Double = if (value.isNaN()) 0.0 else value
}
