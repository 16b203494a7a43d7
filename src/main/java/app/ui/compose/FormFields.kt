package app.ui.compose

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.support.formatDate
import app.support.getCalendarYear
import app.support.setDateTime
import sc.stamp.briralix.data.type.Gender
import theme.LocalAppTypography
import theme.appColors
import java.util.Calendar
import java.util.Date

/**
 * Reusable form field composables — each accepts an optional label and placeholder.
 * If the label is null the field is shown without a visible label.
 */
object FormFields {

    // ─── Label helper ─────────────────────────────────────────────────────────

    @Composable
    private fun LabelText(text: String, modifier: Modifier = Modifier) {
        // Colours come from appColors with the inspection flag, so previews resolve without a
        // running app.
        val typography = LocalAppTypography.current
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        Text(
            modifier = modifier,
            text = text,
            style = typography.caption.copy(color = appColors().subText),
        )
    }

    // ─── DateField ────────────────────────────────────────────────────────────

    /**
     * Tappable date display field. Opens a date picker on tap.
     *
     * @param date              Current date, or null if none selected.
     * @param onValueChanged    Callback with the newly selected date.
     * @param placeholder       Optional hint text when [date] is null.
     * @param minDate           Earliest selectable date (defaults to January 1st, 30 years ago).
     * @param label             Optional label shown above the field (null = no label).
     */
    @Composable
    fun DateField(
        date: Date?,
        onValueChanged: (Date) -> Unit,
        modifier: Modifier,
        placeholder: String? = null,
        minDate: Date = Date().apply { setDateTime(Date().getCalendarYear() - 30, 0, 1) },
        label: String? = null,
    ) {
        val context = LocalContext.current
        // The label and its 5 dp gap are drawn only when a label is given, so unlabeled fields sit
        // flush with the Column top.
        Column(modifier = modifier) {
            if (label != null) {
                LabelText(label)
                Spacer(Modifier.height(5.dp))
            }

            // Disabled so it cannot be typed into; taps go to the date picker instead
            androidx.compose.material.TextField(
                value = date?.let { "yyyy/MM/dd".formatDate(it) } ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().clickable(enabled = true) {
                    // Tapping opens the picker with the current date (possibly null) and the lower
                    // bound; the callback fires only when a date is picked, so clearing is not
                    // possible here.
                    showDatePickerDialog(context, date, minDate, onValueChanged)
                },
                enabled = false,
                placeholder = placeholder?.let { { Text(it) } },
                singleLine = true,
                shape = RoundedCornerShape(5.dp),
                colors = formFieldColors(
                    disabledTextColor = fieldTextColor(),
                    disabledIndicatorColor = fieldIndicatorColor(),
                ),
            )
        }
    }

    // ─── GenderField ──────────────────────────────────────────────────────────

    /**
     * Tappable field that opens a dropdown of [Gender] options on tap.
     *
     * @param gender          Currently selected gender (null = none).
     * @param onValueChanged  Callback with the newly selected gender.
     * @param label           Optional label shown above the field (null = no label).
     */
    @Composable
    fun GenderField(
        gender: Gender?,
        onValueChanged: (Gender?) -> Unit,
        modifier: Modifier,
        placeholder: String? = null,
        label: String? = null,
        enabled: Boolean = true,
    ) {
        val context = LocalContext.current
        // Expansion state is local to this composition; it starts collapsed and is not saved
        // across configuration changes.
        var isExpanded by remember { mutableStateOf(false) }

        Column(modifier = modifier) {
            if (label != null) {
                LabelText(label)
                Spacer(Modifier.height(5.dp))
            }

            Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                // Disabled so the keyboard never opens; the clickable modifier toggles the menu
                // instead. The clickable modifier follows the enabled parameter, so taps are ignored
                // when enabled is false.
                androidx.compose.material.TextField(
                    value = gender?.getLocalizedDisplayValue(context) ?: "",
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { isExpanded = !isExpanded },
                    enabled = false,
                    singleLine = true,
                    shape = RoundedCornerShape(5.dp),
                    colors = formFieldColors(
                        disabledTextColor = fieldTextColor(),
                        disabledIndicatorColor = fieldIndicatorColor(),
                    ),
                )
                // Anchored to the Box's top-start corner, so the menu opens under the field rather
                // than at the Column's origin.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                ) {
                    // Every enum constant is listed, so adding a Gender value adds a menu entry;
                    // onValueChanged only ever receives a non-null item from here.
                    Gender.values().forEach { item ->
                        DropdownMenuItem(onClick = {
                            onValueChanged(item)
                            isExpanded = false
                        }) {
                            Text(item.getLocalizedDisplayValue(context) ?: "")
                        }
                    }
                }
            }
        }
    }

    // ─── TextField ────────────────────────────────────────────────────────────

    /**
     * Single-line text input field with optional label.
     *
     * @param value           Current text value.
     * @param onValueChanged  Callback on every keystroke.
     * @param keyboardType    Keyboard to show; [KeyboardType.Password] also masks the input.
     * @param placeholder     Optional hint text when [value] is empty.
     * @param isLastField     Shows a "done" action instead of "next" on the keyboard.
     * @param label           Optional label shown above the field (null = no label).
     * @param enabled         Defaults to true.
     */
    @Composable
    fun TextField(
        value: String?,
        onValueChanged: (String) -> Unit,
        keyboardType: KeyboardType,
        modifier: Modifier,
        placeholder: String? = null,
        isLastField: Boolean = false,
        label: String? = null,
        enabled: Boolean = true,
    ) {
        // The last field in a form gets a Done action and the others Next, so the keyboard moves
        // focus forward through the form.
        val keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (isLastField) ImeAction.Done else ImeAction.Next,
        )
        // Only the Password keyboard type masks characters; other types show the text as typed.
        val visualTransformation =
            if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None

        Column(modifier = modifier) {
            if (label != null) {
                LabelText(label)
                Spacer(Modifier.height(5.dp))
            }

            // A null value is shown as an empty field, which also makes the placeholder appear.
            androidx.compose.material.TextField(
                value = value ?: "",
                onValueChange = { onValueChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                placeholder = placeholder?.let { { Text(it) } },
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(5.dp),
                colors = formFieldColors(),
            )
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    @Composable
    private fun formFieldColors(
        disabledTextColor: Color = fieldTextColor(),
        disabledIndicatorColor: Color = fieldIndicatorColor(),
    ) = TextFieldDefaults.textFieldColors(
        disabledTextColor = disabledTextColor,
        disabledIndicatorColor = disabledIndicatorColor,
    )

    @Composable
    private fun fieldTextColor(): Color = MaterialTheme.colors.onSurface

    @Composable
    private fun fieldIndicatorColor(): Color =
        MaterialTheme.colors.onSurface.copy(alpha = TextFieldDefaults.UnfocusedIndicatorLineOpacity)

    /** Opens a date picker on the given date (today when null) that reports the picked day. */
    private fun showDatePickerDialog(context: Context, date: Date?, minDate: Date, onValueChanged: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                onValueChanged(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        dialog.datePicker.minDate = minDate.time
        dialog.show()
    }
}
