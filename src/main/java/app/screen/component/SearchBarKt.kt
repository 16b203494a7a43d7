/*
 * Draws a search row of icon plus single-line text field inside a container whose background,
 * corner radius, border, drop shadow, gap and padding come from the container attributes. The
 * typed query sits in one remembered state that is shared by the change action, the submit action
 * and the decoration box. A click anywhere on the container goes to a callback object built around
 * the same focus requester that is attached to the text field. Pressing the keyboard's Search
 * action runs the submit action, which holds the content, onSearch and the query.
 */
package app.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.util.applyDropShadow
import app.style.modifiers.applyPadding
import app.style.css.toComposeColor
import app.ui.compose.ComposableHtmlRenderer
import app.ui.compose.IconView
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.SearchBarContent
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.model.composablehtml.css.CssStyle

@Composable
fun SearchBar(
    attributes: SearchBar.Attributes,
    content: SearchBarContent,
    onSearch: (Destination) -> Unit,
    modifier: Modifier,
) {
    // Starts empty on first composition and survives recomposition; the one state object is passed
    // to every callback below, so they all read the same text.
    val query = remember { mutableStateOf("") }
    // The same requester is attached to the text field's modifier, so the container click handler
    // and the field refer to one focus target.
    val focusRequester = remember { FocusRequester() }
    // Shared by the container's clickable and the decoration box; the clickable sets indication to
    // null, so a container click draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardCallbacks = remember { KeyboardCallbacks(focusRequester) }

    // Container attributes
    val container = attributes.searchBarContainer
    // A missing background colour falls back to transparent instead of failing.
    val bgColor = container.backgroundColor?.toColor() ?: Color.Transparent
    val cornerRadius = container.cornerRadius.dp
    val cornerShape = RoundedCornerShape(cornerRadius)
    val border = container.border
    // Null when there is no border; together with the zero check below, no border modifier is
    // added in either case.
    val borderWidth = border?.width?.dp
    val borderColor = border?.color?.toColor() ?: Color.Transparent

    // Modifiers apply outer to inner: the click area covers the whole container, clip follows the
    // background, and padding comes last, so it insets the icon and field inside the border.
    val styledModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = keyboardCallbacks::onContainerClick,
        )
        .applyDropShadow(container.dropShadow, cornerRadius)
        .background(bgColor, cornerShape)
        .clip(cornerShape)
        .let { m ->
            if (borderWidth != null && borderWidth != 0.dp) m.border(borderWidth, borderColor, cornerShape)
            else m
        }
        .applyPadding(container.padding)

    // Input text style
    val cssTextStyle = CssStyle.parse(container.textStyle)
    // The ambient text style supplies the size and colour when the CSS leaves them out; weight,
    // decoration, letter spacing and background are left unset or Unspecified instead.
    val ts = LocalTextStyle.current
    // A CSS font size of 16 becomes 16.sp; with no size the ambient size is used.
    val resolvedFontSize = cssTextStyle.fontSize?.value?.sp ?: ts.fontSize
    val resolvedColor = cssTextStyle.color?.let { it.toComposeColor() } ?: ts.color
    val resolvedFontWeight = cssTextStyle.fontWeight?.let { ComposableHtmlRenderer.toFontWeight(it) }
    val resolvedTextDecoration = cssTextStyle.textDecoration?.let { ComposableHtmlRenderer.toTextDecoration(it) }
    val resolvedBgColor = cssTextStyle.backgroundColor?.let { it.toComposeColor() } ?: Color.Unspecified
    val resolvedLetterSpacing = cssTextStyle.letterSpacing?.value?.sp ?: TextUnit.Unspecified

    // Properties not passed here, such as font family, take the TextStyle defaults rather than the
    // ambient style's values.
    val textStyle = TextStyle(
        color = resolvedColor,
        fontSize = resolvedFontSize,
        fontWeight = resolvedFontWeight,
        letterSpacing = resolvedLetterSpacing,
        background = resolvedBgColor,
        textDecoration = resolvedTextDecoration,
    )

    // Remembered with no keys, so it is built once and keeps the first query state, which is the
    // same state for the composable's whole lifetime.
    val callbackOnValueChange = remember { SearchQueryChangeAction(query) }
    // Keyed on content and onSearch, so a new content or callback rebuilds the action and Search
    // never reaches an outdated one.
    val callbackOnSubmit = remember(content, onSearch) { SearchSubmitAction(content, onSearch, query) }

    // The container gap sets the space between the icon and the input field.
    Row(
        modifier = styledModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(container.gap.dp),
    ) {
        // Search icon
        IconView(icon = content.icon, attrs = container.iconStyle, modifier = null, false)

        // Search input field
        BasicTextField(
            value = query.value,
            onValueChange = callbackOnValueChange,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = callbackOnSubmit),
            singleLine = true,
            readOnly = false,
            decorationBox = { field ->
                SearchBarField(interactionSource, query, content, attributes)(field)
            },
        )
    }
}
