package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Row showing [mark] followed by [text], both in the same style. */
@Composable
fun BulletText(text: String, modifier: Modifier = Modifier, mark: String = "\u30fb", style: TextStyle) {
    // The mark and the text are separate Texts, so wrapped lines of the text stay indented past
    // the mark.
    Row(modifier = modifier) {
        Text(text = mark, style = style)
        Text(text = text, style = style)
    }
}
