package styles

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.support.getPrimaryColor

/** The outlined fields' colours: focused border, label and cursor in the app's primary colour. */
@Composable
fun appTextFieldColors(): TextFieldColors {
    // Read from the current context on each composition, so the fields follow the hosting
    // context's theme. Other colours keep the outlined defaults.
    val primary = Color(LocalContext.current.getPrimaryColor())
    return TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = primary,
        focusedLabelColor = primary,
        cursorColor = primary,
    )
}
