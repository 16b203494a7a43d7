/*
 * Decorates a single-line search text field. Its invoke takes the innerTextField lambda that a
 * decorationBox receives and wraps it in Material's TextFieldDecorationBox. The query state and
 * interaction source are shared with the field that owns them. The decoration reads the query
 * value so it can show the placeholder only while the query is empty.
 */
package app.screen.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.compose.toSpanStyle
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.SearchBarContent
import sc.stamp.briralix.model.composablehtml.css.CssStyle

/**
 * This class only reads query here; writes come through SearchQueryChangeAction holding the same
 * MutableState.
 */
class SearchBarField(
    private val interactionSource: MutableInteractionSource,
    private val query: MutableState<String>,
    private val content: SearchBarContent,
    private val attributes: SearchBar.Attributes
) {
    /**
     * TextFieldDecorationBox is marked experimental in Material, so the call needs this opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The current content colour with the current content alpha applied, used as the base for
        // both text colours below.
        val textColor = LocalContentColor.current.copy(LocalContentAlpha.current)
        // Enabled is false, so the decoration uses the disabled slots of these colours;
        // disabledTextColor is textColor at disabled alpha. The transparent background and zero
        // padding let the surrounding container set the look. The placeholder's span style is
        // parsed from the container's CSS string, with medium-alpha onSurface passed as a colour.
        TextFieldDefaults.TextFieldDecorationBox(
            value = query.value,
            innerTextField = innerTextField,
            enabled = false,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = false,
            label = null,
            placeholder = {
                Text(
                    AnnotatedString(
                        content.placeholderText,
                        toSpanStyle(
                            CssStyle.parse(attributes.searchBarContainer.placeholderTextStyle),
                            MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
                        )
                    )
                )
            },
            leadingIcon = null,
            trailingIcon = null,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textColor,
                disabledTextColor = textColor.copy(alpha = ContentAlpha.disabled),
                backgroundColor = Color.Transparent,
                cursorColor = Color(0xFF333333)
            ),
            contentPadding = PaddingValues(0.dp)
        )
    }
}
