/*
 * Helpers that turn a Date into a Calendar in the default time zone and locale, change a Date in
 * place, parse a String against several patterns, and format with Android's DateFormat pattern
 * syntax.
 */
package app.support

import android.text.format.DateFormat
import app.log.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.toCalendar(): Calendar {
  val c = Calendar.getInstance()
  c.time = this
  return c
}

fun Date.getCalendarYear(): Int = this.toCalendar().get(Calendar.YEAR)

/**
 * Changes the receiver in place. Month is zero-based as in Calendar, and seconds are set to 0, but
 * the original milliseconds stay because Calendar.set leaves MILLISECOND as it was.
 */
fun Date.setDateTime(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0) {
  val cal = this.toCalendar()
  cal.set(year, month, day, hour, minute, 0)
  this.time = cal.time.time
}

/**
 * Tries the patterns in order with the default locale and returns the first that parses. When none
 * match, or no pattern is given, it logs and returns null.
 */
fun String.parseDate(vararg formats: String): Date? {
  formats.forEach { f ->
    val sdf = SimpleDateFormat(f, Locale.getDefault())
    try {
      return sdf.parse(this)
    } catch (e: ParseException) {
      // 何もしない
    }
  }
  AppLog.instance.log("'$this' is can not be parsed with formats of ${formats.joinToString(", ")}")
  return null
}

fun String.formatDate(date: Date): String {
  return DateFormat.format(this, date).toString()
}

/**
 * Without the JvmName, this would compile to the same static formatDate(String, Date) signature as
 * the String.formatDate extension above, and the two would clash.
 */
@JvmName("formatDateWithPattern")
fun formatDate(pattern: String, date: Date): String = pattern.formatDate(date)

object DateUtils {
  fun formatDate(pattern: String, date: Date): String = pattern.formatDate(date)
}
