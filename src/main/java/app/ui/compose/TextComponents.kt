/*
 * Lays out a text line and a divider as two children of one custom layout. Their positions and
 * sizes come from TextWithDividerMeasurePolicy, which tells the children apart by layout id.
 */
package app.ui.compose

import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default dividerWidth of 0.dp equals Dp.Hairline, which the Material Divider draws as a
 * single physical pixel.
 */
@Composable
fun TextWithDivider(text: String, modifier: Modifier, textStyle: TextStyle, dividerWidth: Dp = 0.dp) {
    // The ids "text" and "divider" must match what the measure policy looks up; renaming either
    // one here breaks the layout.
    Layout(
        content = {
            Text(text = text, modifier = Modifier.layoutId("text"), style = textStyle)
            val dividerColor = if (textStyle.color == Color.Unspecified) Color.b else textStyle.color
            Divider(modifier = Modifier.layoutId("divider"), color = dividerColor, thickness = dividerWidth)
        },
        modifier = modifier,
        measurePolicy = TextWithDividerMeasurePolicy,
    )
}
