package app.support

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * The picked day as a Date at the current time of day.
 */
class DateSetCallbackListener(private val onDateSet: (Date) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // month is zero-based in both DatePicker and Calendar, so it passes through unchanged; the
        // milliseconds also stay from now.
        calendar.set(year, month, dayOfMonth)
        onDateSet(calendar.time)
    }
}
