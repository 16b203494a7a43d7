/*
 * A Material button filled with the primary colour from the context's theme, with white content
 * and text in the given style, which defaults to the app typography's button style.
 */
package app.ui.compose

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.support.getPrimaryColor
import theme.LocalAppTypography

/**
 * The filled button of forms, in the app's primary color with white text.
 */
@Composable
fun AuthButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalAppTypography.current.button,
    enabled: Boolean = true,
) {
    // The colour is read from the Android context on every composition, not remembered.
    val context = LocalContext.current
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(context.getPrimaryColor()), contentColor = Color.White),
    ) {
        // The white content colour applies to this text unless textStyle sets its own colour.
        Text(text = text, style = textStyle)
    }
}
