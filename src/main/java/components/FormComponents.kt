package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.FormFields
import java.util.Date
import stable.StableList

/**
 * The account forms' fields and dialogs under the names their screens call, drawn by
 * app.ui.compose's FormFields, BulletText and dialogs.
 */
@Composable
fun TextField(
    text: String?,
    onTextChange: (String) -> Unit,
    inputType: KeyboardType,
    modifier: Modifier = Modifier,
    hint: String? = null,
    readOnly: Boolean = false,
) {
    // A read-only field is drawn disabled, so it keeps the value it was given.
    FormFields.TextField(text, onTextChange, inputType, modifier, placeholder = hint, enabled = !readOnly)
}

/**
 * The labelled form of the field: the text sits under label instead of a placeholder hint.
 */
@Composable
fun TextField(
    value: String?,
    label: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType,
    singleLine: Boolean = true,
) {
    FormFields.TextField(value, onValueChange, keyboardType, modifier, label = label)
}

/** A field showing the date that opens the date picker when tapped. */
@Composable
fun DateField(date: Date?, onDateChange: (Date) -> Unit, modifier: Modifier = Modifier, hint: String? = null) {
    FormFields.DateField(date, onDateChange, modifier, placeholder = hint)
}

/**
 * The labelled form of the date field; label takes the place of the hint.
 */
@Composable
fun DateField(value: Date?, label: String?, onValueChange: (Date) -> Unit, modifier: Modifier = Modifier) {
    FormFields.DateField(value, onValueChange, modifier, label = label)
}

/** One marked note line. */
@Composable
fun LabelText(text: String, mark: String, style: TextStyle, modifier: Modifier = Modifier) {
    BulletText(text = text, modifier = modifier, mark = mark, style = style)
}

/** Marked note lines, one a line; onClickButton is not used by the notes. */
@Composable
fun PointCardList(couponTextLines: StableList<String>, onClickButton: (() -> Unit)?, mark: String, style: TextStyle) {
    Column {
        // Each string becomes its own line with the same mark and style; an empty list draws an
        // empty column.
        couponTextLines.items.forEach { BulletText(text = it, mark = mark, style = style) }
    }
}

/** A dialog with one button; dismissing it calls dismissHandler, the button onComplete. */
@Composable
fun confirmDialog(
    dismissHandler: () -> Unit,
    buttonText: String,
    onComplete: () -> Unit,
    title: String? = null,
    description: String? = null,
) {
    // Only one button: no dismiss text is passed, and description becomes the dialog's text.
    app.ui.compose.confirmDialog(dismissHandler, buttonText, onComplete, title = title, text = description)
}

/** A dialog asking to confirm, with a cancel and a confirm button. */
@Composable
fun showConfirmDialog(
    title: String,
    description: String,
    cancelButtonText: String,
    onCancel: () -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
) {
    // The cancel button and dismissing the dialog both call onCancel, so callers handle a single
    // cancel path.
    app.ui.compose.confirmDialog(
        onCancel, confirmButtonText, onConfirm,
        title = title, text = description, dismissText = cancelButtonText, onDismissClicked = onCancel,
    )
}

/**
 * A null modifier is passed on as it is.
 */
@Composable
fun showPlaceholder(modifier: Modifier?) = app.ui.compose.showPlaceholder(modifier)
