/*
 * Holds one border's optional width, style and color.
 */
package sc.stamp.briralix.model.composablehtml.css

data class CssBorder(
    val width: CssSize?,
    val style: CssBorderStyle?,
    val color: CssColor?,
) {
    /**
     * A border counts as enabled only when a style is set and it is not NONE, whatever the width
     * or color.
     */
    val isEnabled
        get() = style != null && style != CssBorderStyle.NONE
}
