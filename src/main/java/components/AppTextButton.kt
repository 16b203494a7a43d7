/*
 * A Material text button whose label uses the textStyle the caller passes. Callers must always
 * pass the style, since it has no default.
 */
package components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun AppTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = textStyle)
    }
}
