package components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.support.getPrimaryColor
import app.ui.compose.AuthButton
import theme.LocalAppTypography
import theme.appColors

/** The page's main action: the filled button in the primary colour. */
@Composable
fun MainButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AuthButton(text, onClick, modifier)
}

/** The page's other action: an outlined button in the primary colour. */
@Composable
fun SubButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The context gives the primary colour, wrapped in a Compose Color for the outline and text.
    val color = Color(LocalContext.current.getPrimaryColor())
    OutlinedButton(onClick = onClick, modifier = modifier, colors = ButtonDefaults.outlinedButtonColors(contentColor = color)) {
        Text(text = text, style = LocalAppTypography.current.button)
    }
}

/** A note in the small caption style, after its [mark] when one is given. */
@Composable
fun NoteText(text: String, modifier: Modifier = Modifier, mark: String? = null) {
    // The caption style is recoloured with the sub-text colour, and the same style is used with or
    // without a mark.
    val style = LocalAppTypography.current.caption.copy(color = appColors().subText)
    // Only a null mark draws plain text; an empty mark still goes through BulletText.
    if (mark == null) Text(text = text, modifier = modifier, style = style) else BulletText(text, modifier, mark, style)
}
