/*
 * Builds and shows alert and date picker dialogs from a Context or Fragment. Button actions and
 * colours come from listener classes: each dialog gets a show listener before show() is called.
 * The caller's callbacks are attached as cancel listeners, so they run when the dialog is
 * cancelled, not when its buttons are pressed.
 */
package app.support

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date

fun Context.showConfirmDialog(
  title: String? = null,
  message: String,
  okText: String? = null,
  onCancel: (() -> Unit)? = null
) {
  val builder = AlertDialog.Builder(this)
  builder.setTitle(title)
  builder.setMessage(message)
  // ok
  builder.setPositiveButton(okText ?: getString(2131886159), DialogDismissListener(this))
  // cancel
  builder.setNegativeButton(android.R.string.cancel, null)
  // onCancel runs only when the dialog is cancelled, for example by Back; the negative button has
  // no listener and just dismisses the dialog.
  builder.setOnCancelListener(CancelClickListener(onCancel))
  // create dialog and show
  val dialog = builder.create()
  // AlertDialog buttons exist only once the dialog is shown, so anything that styles them has to
  // run from the show listener.
  dialog.setOnShowListener(AlertColorShowListener(dialog, this))
  dialog.show()
}

fun Context.showDatePicker(date: Date, onDateSet: (Date) -> Unit) {
  val listener = DateSetCallbackListener(onDateSet)
  var year = date.getCalendarYear()
  var month = date.toCalendar().get(Calendar.MONTH)
  var day = date.toCalendar().get(Calendar.DATE)
  // The Calendar month is already zero-based, which is what DatePickerDialog expects, so no offset
  // is applied.
  val dialog = DatePickerDialog(this, listener, year, month, day)
  dialog.setOnShowListener(DatePickerColorListener(dialog, this))
  dialog.show()
}

fun Fragment.showFragmentMessage(title: String? = null, message: String) {
  requireContext().showMessageDialog(title, message)
}

fun Context.showMessageDialog(
  title: String? = null,
  message: String,
  onDismissClicked: (() -> Unit)? = null
) {
  val builder = AlertDialog.Builder(this)
  builder.setTitle(title)
  builder.setMessage(message)
  builder.setPositiveButton(android.R.string.ok, null)
  // The OK button has no listener, so onDismissClicked fires only when the dialog is cancelled.
  builder.setOnCancelListener(OkClickListener(onDismissClicked))
  // create dialog and show
  val dialog = builder.create()
  dialog.setOnShowListener(MessageColorShowListener(dialog, this))
  dialog.show()
}
