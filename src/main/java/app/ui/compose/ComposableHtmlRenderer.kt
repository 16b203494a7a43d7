/*
 * Turns an HTML string into Compose UI. parse runs Ksoup over the body's child nodes, converts
 * them to ComposableNodes, aggregates inline nodes and lets each top-level element update its
 * children's display. renderHtml remembers that list per string and renders it in a Column.
 * renderNode walks the tree and passes combined CSS down. Hidden or empty nodes are skipped, text
 * and inline elements become one styled Text, and block elements become a Row or Column wrapped in
 * margin, background, borders and padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.style.css.toComposeColor
import app.style.modifiers.applyOffsetPadding
import app.style.modifiers.applyPartialBorders
import app.style.modifiers.optionalBackground
import com.fleeksoft.ksoup.Ksoup
import sc.stamp.briralix.model.composablehtml.css.CssDisplay
import sc.stamp.briralix.model.composablehtml.css.CssFlexDirection
import sc.stamp.briralix.model.composablehtml.css.CssFontWeight
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.css.CssTextAlign
import sc.stamp.briralix.model.composablehtml.css.CssTextDecoration
import sc.stamp.briralix.model.composablehtml.css.LineHeight
import sc.stamp.briralix.model.composablehtml.html.ComposableNode
import sc.stamp.briralix.model.composablehtml.html.Element
import sc.stamp.briralix.model.composablehtml.html.TextNode
import sc.stamp.briralix.model.composablehtml.html.aggregateInlineNode

/**
 * Renders the structured text of screen components: the HTML is parsed by Ksoup into
 * [ComposableNode]s; block elements become columns (rows for a flex row), runs of inline nodes
 * become one annotated text.
 */
object ComposableHtmlRenderer {

    @Composable
    fun renderHtml(html: String, modifier: Modifier) {
        // Keyed on html, so recompositions with the same string reuse the parsed nodes.
        val nodes = remember(html) { parse(html) }
        Column(modifier) {
            // Top-level nodes start from an empty style; inherited CSS builds up below them
            // through extends.
            nodes.forEach { renderNode(it, CssStyle.EMPTY) }
        }
    }

    fun parse(html: String): List<ComposableNode> =
        ComposableNode.toComposableNodes(Ksoup.parse(html, "").body().childNodes())
            .aggregateInlineNode()
            .map { if (it is Element) it.updateChildrenDisplay() else it }

    @Composable
    private fun renderNode(node: ComposableNode, parentCss: CssStyle) {
        // display none skips the element together with its whole subtree.
        if (node.isEmpty() || (node is Element && node.css.display == CssDisplay.NONE)) return
        // Inline elements and bare text become one Text styled by the parent's CSS, and their own
        // CSS is applied as nested span styles by appendNode.
        if (node.isInlineElement() || node !is Element) {
            // The block's own background is drawn by its box, not again behind the text.
            renderStyledText(buildAnnotatedString { appendNode(node) }, parentCss.copy(backgroundColor = null), Modifier)
            return
        }
        // The node's CSS is combined with the parent's through extends, and the result is passed
        // down to its children.
        val css = node.css.extends(parentCss)
        // Margin sits outside the background and borders and padding sits inside them, as in the
        // CSS box model. A missing border radius gives 0 dp, square corners.
        val boxModifier = Modifier
            .applyOffsetPadding(css.margin)
            .optionalBackground(
                css.backgroundColor?.toComposeColor(),
                RoundedCornerShape((css.borderRadius?.value ?: 0).dp),
            )
            .applyPartialBorders(css)
            .applyOffsetPadding(css.padding)
        // Children are aggregated again so that runs of inline children render as one text.
        val children = node.nodes.aggregateInlineNode()
        // Flex with any direction other than COLUMN, including none, lays children side by side;
        // every other case stacks them.
        if (css.display == CssDisplay.FLEX && css.flexDirection != CssFlexDirection.COLUMN) {
            Row(boxModifier) { children.forEach { renderNode(it, css) } }
        } else {
            Column(boxModifier) { children.forEach { renderNode(it, css) } }
        }
    }

    /**
     * Nested inline elements nest their span styles.
     */
    private fun AnnotatedString.Builder.appendNode(node: ComposableNode) {
        // Each element's span style is pushed over its parent's, so inner values win where both
        // are set. Color.Unspecified leaves the outer colour in place. Other node types append
        // nothing.
        when (node) {
            is TextNode -> append(node.text)
            is Element -> withStyle(toSpanStyle(node.css, Color.Unspecified)) {
                node.nodes.forEach { appendNode(it) }
            }
        }
    }

    /**
     * Alignment, line height and line clamp go into the TextStyle. The span properties come from
     * toSpanStyle, with the current content colour as the fallback colour.
     */
    @Composable
    fun renderStyledText(text: AnnotatedString, css: CssStyle, modifier: Modifier) {
        // With no line clamp, maxLines is Int.MAX_VALUE, which means no limit.
        Text(
            text,
            modifier,
            style = TextStyle(
                textAlign = css.textAlign?.let { toTextAlign(it) } ?: TextAlign.Unspecified,
                lineHeight = when (val lineHeight = css.lineHeight) {
                    is LineHeight.LineHeightNumeric -> lineHeight.numeric.sp
                    is LineHeight.LineHeightPercent -> lineHeight.percent.em
                    // A numeric line height is used as sp, a percent value directly as an em
                    // multiple, and a missing one stays unspecified.
                    null -> TextUnit.Unspecified
                },
            ).merge(toSpanStyle(css, LocalContentColor.current)),
            maxLines = css.lineClamp?.value ?: Int.MAX_VALUE,
        )
    }

    /**
     * Normal maps to Compose's weight 400 and Bold to 700.
     */
    fun toFontWeight(fontWeight: CssFontWeight): FontWeight = when (fontWeight) {
        CssFontWeight.NORMAL -> FontWeight.Normal
        CssFontWeight.BOLD -> FontWeight.Bold
    }

    fun toTextDecoration(textDecoration: CssTextDecoration): TextDecoration = when (textDecoration) {
        CssTextDecoration.LINE_THROUGH -> TextDecoration.LineThrough
        CssTextDecoration.UNDERLINE -> TextDecoration.Underline
    }

    fun toTextAlign(textAlign: CssTextAlign): TextAlign = when (textAlign) {
        CssTextAlign.CENTER -> TextAlign.Center
        CssTextAlign.LEFT -> TextAlign.Left
        CssTextAlign.RIGHT -> TextAlign.Right
    }
}

/**
 * The text properties of [css] as a span style; [defaultColor] stands where css sets no color.
 */
fun toSpanStyle(css: CssStyle, defaultColor: Color): SpanStyle = SpanStyle(
    color = css.color?.toComposeColor() ?: defaultColor,
    fontSize = css.fontSize?.value?.sp ?: TextUnit.Unspecified,
    fontWeight = css.fontWeight?.let { ComposableHtmlRenderer.toFontWeight(it) },
    letterSpacing = css.letterSpacing?.value?.sp ?: TextUnit.Unspecified,
    background = css.backgroundColor?.toComposeColor() ?: Color.Unspecified,
    textDecoration = css.textDecoration?.let { ComposableHtmlRenderer.toTextDecoration(it) },
)
