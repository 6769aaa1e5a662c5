/*
 * Each call builds a fresh default-zone Calendar from the Date, so the Date passed in is never
 * changed.
 */
package com.telmerix.utils.helpers

import java.util.Calendar
import java.util.Date

object DateConverter {
    /** Midnight (local time) of the given date's day. */
    fun getStartOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
