/*
 * Shows a description as scrollable, clickable text. Web URLs found by Android's WEB_URL pattern
 * are drawn blue and underlined and tagged with their matched text. A tap on a tagged offset
 * passes that text to the callback.
 */
package app.template.handlers

import android.util.Patterns
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import theme.LocalAppTypography
import theme.LocalPadding

/** A point card description page: its text, with the links in it handed to [onClickLink]. */
object BarcodeScreen {
    @Composable
    fun Content(description: String, onClickLink: (String) -> Unit, modifier: Modifier?) {
        // Keyed on description, so the URL scan reruns only when the text changes.
        val text = remember(description) {
            buildAnnotatedString {
                var start = 0
                val matcher = Patterns.WEB_URL.matcher(description)
                while (matcher.find()) {
                    // Copies the plain text between the end of the previous match and the start of
                    // this one.
                    append(description.substring(start, matcher.start()))
                    // onClick looks up the tag "link". Its value is the matched text exactly as
                    // written, not normalised.
                    pushStringAnnotation("link", matcher.group())
                    withStyle(SpanStyle(color = Color(0xFF1976D2), textDecoration = TextDecoration.Underline)) {
                        append(matcher.group())
                    }
                    // Closes the annotation so that text appended later is not tagged.
                    pop()
                    start = matcher.end()
                }
                // The tail after the last match, or the whole description when nothing matched.
                append(description.substring(start))
            }
        }
        // A tap outside any link finds no annotation and does nothing.
        ClickableText(
            text = text,
            style = LocalAppTypography.current.body,
            modifier = (modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())
                .padding(LocalPadding.current.horizontal),
            onClick = { offset ->
                text.getStringAnnotations("link", offset, offset).firstOrNull()?.let { onClickLink(it.item) }
            },
        )
    }
}
