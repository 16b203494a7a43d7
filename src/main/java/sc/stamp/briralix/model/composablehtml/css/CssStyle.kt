/*
 * Turns an inline CSS style string, usually an element's style attribute, into an immutable
 * CssStyle whose nullable fields hold only what was declared. It then derives resolved border
 * sides, margin and padding from those fields. Parsing starts from EMPTY and folds each
 * declaration in with copy, so a later duplicate wins and an unknown property name throws. Two
 * styles combine in opposite directions: merge lets its argument override, while extends only
 * fills a fixed set of text and flex properties that the receiver lacks. The per-side borders are
 * lazy, whereas margin and padding are computed once at construction and, being outside the
 * primary constructor, take no part in equals or in copy's parameters.
 */
package sc.stamp.briralix.model.composablehtml.css

import com.fleeksoft.ksoup.nodes.Element

/**
 * Each constructor field is null when that property was not declared. The border colors default to
 * color only when a caller leaves those arguments out. EMPTY, copy and merge always supply them,
 * so parse never applies that default.
 */
data class CssStyle(
    val color: CssColor?,
    val backgroundColor: CssColor?,
    val borderBottomColor: CssColor? = color,
    val borderBottomStyle: CssBorderStyle?,
    val borderBottomWidth: CssSize?,
    val borderColor: CssColor? = color,
    val borderLeftColor: CssColor? = color,
    val borderLeftStyle: CssBorderStyle?,
    val borderLeftWidth: CssSize?,
    val borderRadius: CssSize?,
    val borderRightColor: CssColor? = color,
    val borderRightStyle: CssBorderStyle?,
    val borderRightWidth: CssSize?,
    val borderStyle: CssBorderStyle?,
    val borderTopColor: CssColor? = color,
    val borderTopStyle: CssBorderStyle?,
    val borderTopWidth: CssSize?,
    val borderWidth: CssSize?,
    val display: CssDisplay?,
    val flexDirection: CssFlexDirection?,
    val fontSize: CssSize?,
    val fontWeight: CssFontWeight?,
    val justifyContent: CssJustifyContent?,
    val letterSpacing: CssSize?,
    val lineClamp: CssSize?,
    val lineHeight: LineHeight?,
    val marginAll: CssOffset?,
    val marginBottom: CssSize?,
    val marginLeft: CssSize?,
    val marginRight: CssSize?,
    val marginTop: CssSize?,
    val paddingAll: CssOffset?,
    val paddingBottom: CssSize?,
    val paddingLeft: CssSize?,
    val paddingRight: CssSize?,
    val paddingTop: CssSize?,
    val textAlign: CssTextAlign?,
    val textDecoration: CssTextDecoration?
) {

    companion object {

        /**
         * The starting point for parse. Every field is null, including the border colors that
         * would otherwise default to color. So its margin is CssSize.zero on every side, and
         * unifiedBorderWidth is zero on every side because no border width is set.
         */
        val EMPTY = CssStyle(
            color = null,
            backgroundColor = null,
            borderBottomColor = null,
            borderBottomStyle = null,
            borderBottomWidth = null,
            borderColor = null,
            borderLeftColor = null,
            borderLeftStyle = null,
            borderLeftWidth = null,
            borderRadius = null,
            borderRightColor = null,
            borderRightStyle = null,
            borderRightWidth = null,
            borderStyle = null,
            borderTopColor = null,
            borderTopStyle = null,
            borderTopWidth = null,
            borderWidth = null,
            display = null,
            flexDirection = null,
            fontSize = null,
            fontWeight = null,
            justifyContent = null,
            letterSpacing = null,
            lineClamp = null,
            lineHeight = null,
            marginAll = null,
            marginBottom = null,
            marginLeft = null,
            marginRight = null,
            marginTop = null,
            paddingAll = null,
            paddingBottom = null,
            paddingLeft = null,
            paddingRight = null,
            paddingTop = null,
            textAlign = null,
            textDecoration = null
        )

        /**
         * Reads the element's style attribute and parses it. An empty value parses to EMPTY,
         * because parse drops blank declarations.
         */
        fun from(element: Element): CssStyle {
            return parse(element.attributes().get("style"))
        }

        /**
         * Splits on semicolons, then splits each declaration on colons. The name is the text
         * before the first colon and the value is the text after it, up to any second colon. Both
         * are trimmed, and a missing part becomes an empty string. Example: "color: red ; ;
         * font-size:12px" yields the pairs (color, red) and (font-size, 12px), and the empty
         * middle piece is dropped.
         */
        fun parse(rawStyle: String): CssStyle {
            val stylePropertiesList = rawStyle.split(";").map { it.trim() }.filterNot { it.isBlank() }
            val stylePropertyToValueMap = stylePropertiesList.map {
                it.split(":").map { it.trim() }.let {
                    it.getOrNull(0).orEmpty() to it.getOrNull(1).orEmpty()
                }
            }

            var cssStyle = EMPTY

            // Declarations are applied in source order, and each copy replaces only its own field.
            // So "margin: 4px; margin: 8px" ends with marginAll parsed from 8px. A shorthand and
            // its longhands can both be set; margin, padding and the border sides resolve them
            // later.
            stylePropertyToValueMap.forEach {
                // Names must match exactly and case-sensitively. Any name not listed throws
                // UnsupportedCssPropertyException and aborts the whole parse, including a blank
                // name from a piece such as ": red". A new property therefore needs a field, a
                // branch here, and entries in EMPTY, merge and toString.
                cssStyle = when (it.first) {
                    "background-color" -> cssStyle.copy(backgroundColor = CssColor.parse(it.second))
                    "border-bottom-color" -> cssStyle.copy(borderBottomColor = CssColor.parse(it.second))
                    "border-bottom-style" -> cssStyle.copy(borderBottomStyle = CssBorderStyle.parse(it.second))
                    "border-bottom-width" -> cssStyle.copy(borderBottomWidth = CssSize.parse(it.second))
                    "border-color" -> cssStyle.copy(borderColor = CssColor.parse(it.second))
                    "border-left-color" -> cssStyle.copy(borderLeftColor = CssColor.parse(it.second))
                    "border-left-style" -> cssStyle.copy(borderLeftStyle = CssBorderStyle.parse(it.second))
                    "border-left-width" -> cssStyle.copy(borderLeftWidth = CssSize.parse(it.second))
                    "border-radius" -> cssStyle.copy(borderRadius = CssSize.parse(it.second))
                    "border-right-color" -> cssStyle.copy(borderRightColor = CssColor.parse(it.second))
                    "border-right-style" -> cssStyle.copy(borderRightStyle = CssBorderStyle.parse(it.second))
                    "border-right-width" -> cssStyle.copy(borderRightWidth = CssSize.parse(it.second))
                    "border-style" -> cssStyle.copy(borderStyle = CssBorderStyle.parse(it.second))
                    "border-top-color" -> cssStyle.copy(borderTopColor = CssColor.parse(it.second))
                    "border-top-style" -> cssStyle.copy(borderTopStyle = CssBorderStyle.parse(it.second))
                    "border-top-width" -> cssStyle.copy(borderTopWidth = CssSize.parse(it.second))
                    "border-width" -> cssStyle.copy(borderWidth = CssSize.parse(it.second))
                    "color" -> cssStyle.copy(color = CssColor.parse(it.second))
                    "display" -> cssStyle.copy(display = CssDisplay.parse(it.second))
                    "flex-direction" -> cssStyle.copy(flexDirection = CssFlexDirection.parse(it.second))
                    "font-size" -> cssStyle.copy(fontSize = CssSize.parse(it.second))
                    "font-weight" -> cssStyle.copy(fontWeight = CssFontWeight.parse(it.second))
                    "justify-content" -> cssStyle.copy(justifyContent = CssJustifyContent.parse(it.second))
                    "letter-spacing" -> cssStyle.copy(letterSpacing = CssSize.parse(it.second))
                    "line-height" -> cssStyle.copy(lineHeight = LineHeight.parse(it.second))
                    "line-clamp" -> cssStyle.copy(lineClamp = CssSize.parse(it.second))
                    "margin" -> cssStyle.copy(marginAll = CssOffset.parse(it.second))
                    "margin-bottom" -> cssStyle.copy(marginBottom = CssSize.parse(it.second))
                    "margin-left" -> cssStyle.copy(marginLeft = CssSize.parse(it.second))
                    "margin-right" -> cssStyle.copy(marginRight = CssSize.parse(it.second))
                    "margin-top" -> cssStyle.copy(marginTop = CssSize.parse(it.second))
                    "padding" -> cssStyle.copy(paddingAll = CssOffset.parse(it.second))
                    "padding-bottom" -> cssStyle.copy(paddingBottom = CssSize.parse(it.second))
                    "padding-left" -> cssStyle.copy(paddingLeft = CssSize.parse(it.second))
                    "padding-right" -> cssStyle.copy(paddingRight = CssSize.parse(it.second))
                    "padding-top" -> cssStyle.copy(paddingTop = CssSize.parse(it.second))
                    "text-align" -> cssStyle.copy(textAlign = CssTextAlign.parse(it.second))
                    "text-decoration" -> cssStyle.copy(textDecoration = CssTextDecoration.parse(it.second))
                    else -> throw UnsupportedCssPropertyException("Unknown CSS style: ${it.first}")
                }
            }

            return cssStyle
        }
    }

    /**
     * The shorthand border, built only from border-width, border-style and border-color, which
     * each side below falls back to. It is lazy, so it is built on first use, and for padding that
     * first use happens during construction.
     */
    val border: CssBorder by lazy {
        CssBorder(
            width = borderWidth,
            style = borderStyle,
            color = borderColor
        )
    }

    /**
     * Each side takes its own width, style and color where declared and otherwise uses the
     * shorthand's, one component at a time. Example: border-width: 2px, border-style: solid and
     * border-top-style: dashed give a 2px dashed top and 2px solid right, bottom and left. The
     * same rule holds for the three sides below.
     */
    val borderTop: CssBorder by lazy {
        CssBorder(
            width = borderTopWidth ?: border.width,
            style = borderTopStyle ?: border.style,
            color = borderTopColor ?: border.color
        )
    }

    val borderRight: CssBorder by lazy {
        CssBorder(
            width = borderRightWidth ?: border.width,
            style = borderRightStyle ?: border.style,
            color = borderRightColor ?: border.color
        )
    }

    val borderBottom: CssBorder by lazy {
        CssBorder(
            width = borderBottomWidth ?: border.width,
            style = borderBottomStyle ?: border.style,
            color = borderBottomColor ?: border.color
        )
    }

    val borderLeft: CssBorder by lazy {
        CssBorder(
            width = borderLeftWidth ?: border.width,
            style = borderLeftStyle ?: border.style,
            color = borderLeftColor ?: border.color
        )
    }

    /**
     * Computed eagerly at construction. Each side uses its longhand, else the matching side of the
     * margin shorthand, else CssSize.zero. Example: "margin: 4px; margin-top: 8px" gives top 8px
     * and takes bottom, left and right from the parsed shorthand.
     */
    val margin = CssOffset(
        top = marginTop ?: marginAll?.top ?: CssSize.zero,
        bottom = marginBottom ?: marginAll?.bottom ?: CssSize.zero,
        left = marginLeft ?: marginAll?.left ?: CssSize.zero,
        right = marginRight ?: marginAll?.right ?: CssSize.zero
    )

    /**
     * Uses the same fallback as margin, then CssOffset.plus adds the width of each enabled border
     * side. For example, padding-left: 4px with an enabled 1px left border passes 4px and 1px to
     * plus for the left side. This initializer reads unifiedBorderWidth and through it the lazy
     * border properties, so it must stay declared after them. If it were moved above, their
     * delegates would not yet be initialized when it runs.
     */
    val padding = CssOffset(
        top = paddingTop ?: paddingAll?.top ?: CssSize.zero,
        bottom = paddingBottom ?: paddingAll?.bottom ?: CssSize.zero,
        left = paddingLeft ?: paddingAll?.left ?: CssSize.zero,
        right = paddingRight ?: paddingAll?.right ?: CssSize.zero
    ).plus(unifiedBorderWidth)

    /**
     * Recomputed on every read, since it has a getter and no backing field. A side counts only
     * when its resolved border isEnabled. A disabled side, or an enabled one with no width,
     * contributes CssSize.zero.
     */
    val unifiedBorderWidth: CssOffset
        get() {
            return CssOffset(
                top = (if (borderTop.isEnabled) borderTop.width else null) ?: CssSize.zero,
                bottom = (if (borderBottom.isEnabled) borderBottom.width else null) ?: CssSize.zero,
                left = (if (borderLeft.isEnabled) borderLeft.width else null) ?: CssSize.zero,
                right = (if (borderRight.isEnabled) borderRight.width else null) ?: CssSize.zero
            )
        }


    /**
     * Fills only color, flex-direction, font-size, font-weight, letter-spacing, line-clamp,
     * line-height and text-decoration from other, and only where this style leaves them null. The
     * receiver's own values win. Every other field stays as in the receiver, including background,
     * borders, margins, padding, display, justify-content and text-align. Example: a child with
     * font-size 12px extending a parent with font-size 16px and color red gets 12px and red.
     */
    fun extends(other: CssStyle) = copy(
        color = color ?: other.color,
        flexDirection = flexDirection ?: other.flexDirection,
        fontSize = fontSize ?: other.fontSize,
        fontWeight = fontWeight ?: other.fontWeight,
        letterSpacing = letterSpacing ?: other.letterSpacing,
        lineClamp = lineClamp ?: other.lineClamp,
        lineHeight = lineHeight ?: other.lineHeight,
        textDecoration = textDecoration ?: other.textDecoration
    )

    /**
     * Covers every field, with the opposite precedence from extends: each field takes other's
     * value when non-null, else this one's, so x.merge(y) is x overlaid by y. Fields are merged
     * independently. If this has margin-top 8px and other has margin 4px, the result keeps both,
     * and the derived top margin is still 8px because longhands are preferred.
     */
    fun merge(other: CssStyle): CssStyle {
        return CssStyle(
            color = other.color ?: color,
            backgroundColor = other.backgroundColor ?: backgroundColor,
            borderBottomColor = other.borderBottomColor ?: borderBottomColor,
            borderBottomStyle = other.borderBottomStyle ?: borderBottomStyle,
            borderBottomWidth = other.borderBottomWidth ?: borderBottomWidth,
            borderColor = other.borderColor ?: borderColor,
            borderLeftColor = other.borderLeftColor ?: borderLeftColor,
            borderLeftStyle = other.borderLeftStyle ?: borderLeftStyle,
            borderLeftWidth = other.borderLeftWidth ?: borderLeftWidth,
            borderRadius = other.borderRadius ?: borderRadius,
            borderRightColor = other.borderRightColor ?: borderRightColor,
            borderRightStyle = other.borderRightStyle ?: borderRightStyle,
            borderRightWidth = other.borderRightWidth ?: borderRightWidth,
            borderStyle = other.borderStyle ?: borderStyle,
            borderTopColor = other.borderTopColor ?: borderTopColor,
            borderTopStyle = other.borderTopStyle ?: borderTopStyle,
            borderTopWidth = other.borderTopWidth ?: borderTopWidth,
            borderWidth = other.borderWidth ?: borderWidth,
            display = other.display ?: display,
            flexDirection = other.flexDirection ?: flexDirection,
            fontSize = other.fontSize ?: fontSize,
            fontWeight = other.fontWeight ?: fontWeight,
            justifyContent = other.justifyContent ?: justifyContent,
            letterSpacing = other.letterSpacing ?: letterSpacing,
            lineClamp = other.lineClamp ?: lineClamp,
            lineHeight = other.lineHeight ?: lineHeight,
            marginAll = other.marginAll ?: marginAll,
            marginBottom = other.marginBottom ?: marginBottom,
            marginLeft = other.marginLeft ?: marginLeft,
            marginRight = other.marginRight ?: marginRight,
            marginTop = other.marginTop ?: marginTop,
            paddingAll = other.paddingAll ?: paddingAll,
            paddingBottom = other.paddingBottom ?: paddingBottom,
            paddingLeft = other.paddingLeft ?: paddingLeft,
            paddingRight = other.paddingRight ?: paddingRight,
            paddingTop = other.paddingTop ?: paddingTop,
            textAlign = other.textAlign ?: textAlign,
            textDecoration = other.textDecoration ?: textDecoration
        )
    }

    /**
     * Prints each non-null declared field as "name: value; " in a fixed order, leaving a trailing
     * space after the last one. EMPTY prints as an empty string. The derived border sides, margin
     * and padding are never printed.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            backgroundColor?.let { append("background-color: ${backgroundColor}; ") }
            borderBottomColor?.let { append("border-bottom-color: ${borderBottomColor}; ") }
            borderBottomStyle?.let { append("border-bottom-style: ${borderBottomStyle}; ") }
            borderBottomWidth?.let { append("border-bottom-width: ${borderBottomWidth}; ") }
            borderColor?.let { append("border-color: ${borderColor}; ") }
            borderLeftColor?.let { append("border-left-color: ${borderLeftColor}; ") }
            borderLeftStyle?.let { append("border-left-style: ${borderLeftStyle}; ") }
            borderLeftWidth?.let { append("border-left-width: ${borderLeftWidth}; ") }
            borderRadius?.let { append("border-radius: ${borderRadius}; ") }
            borderRightColor?.let { append("border-right-color: ${borderRightColor}; ") }
            borderRightStyle?.let { append("border-right-style: ${borderRightStyle}; ") }
            borderRightWidth?.let { append("border-right-width: ${borderRightWidth}; ") }
            borderStyle?.let { append("border-style: ${borderStyle}; ") }
            borderTopColor?.let { append("border-top-color: ${borderTopColor}; ") }
            borderTopStyle?.let { append("border-top-style: ${borderTopStyle}; ") }
            borderTopWidth?.let { append("border-top-width: ${borderTopWidth}; ") }
            borderWidth?.let { append("border-width: ${borderWidth}; ") }
            color?.let { append("color: ${color}; ") }
            display?.let { append("display: ${display}; ") }
            flexDirection?.let { append("flex-direction: ${flexDirection}; ") }
            fontSize?.let { append("font-size: ${fontSize}; ") }
            fontWeight?.let { append("font-weight: ${fontWeight}; ") }
            justifyContent?.let { append("justify-content: ${justifyContent}; ") }
            letterSpacing?.let { append("letter-spacing: ${letterSpacing}; ") }
            lineClamp?.let { append("line-clamp: ${lineClamp}; ") }
            lineHeight?.let { append("line-height: ${lineHeight}; ") }
            // marginAll and paddingAll are printed under the names margin-all and padding-all, not
            // under the margin and padding names that parse reads.
            marginAll?.let { append("margin-all: ${marginAll}; ") }
            marginBottom?.let { append("margin-bottom: ${marginBottom}; ") }
            marginLeft?.let { append("margin-left: ${marginLeft}; ") }
            marginRight?.let { append("margin-right: ${marginRight}; ") }
            marginTop?.let { append("margin-top: ${marginTop}; ") }
            paddingAll?.let { append("padding-all: ${paddingAll}; ") }
            paddingBottom?.let { append("padding-bottom: ${paddingBottom}; ") }
            paddingLeft?.let { append("padding-left: ${paddingLeft}; ") }
            paddingRight?.let { append("padding-right: ${paddingRight}; ") }
            paddingTop?.let { append("padding-top: ${paddingTop}; ") }
            textAlign?.let { append("text-align: ${textAlign}; ") }
            textDecoration?.let { append("text-decoration: ${textDecoration}; ") }
        }.toString()
    }
}
