/*
 * Turns displayed amounts into numbers. It strips the formatting, then parses, and gives 0.0 for
 * null or unparsable text such as "1.2.3".
 */
package com.telmerix.commonui.helpers

object TextUtils {
    /** Keeps digits, the decimal point and a leading minus, e.g. "£1,250.50" gives "1250.50". */
    fun removeFormatting(text: String): String =
        text.trim().let { t -> (if (t.startsWith("-")) "-" else "") + t.filter { it.isDigit() || it == '.' } }

    /** The number in the text once its formatting is removed; 0.0 when there is none. */
    fun toDoubleOrZero(value: String?): Double = value?.let { removeFormatting(it).toDoubleOrNull() } ?: 0.0
}
