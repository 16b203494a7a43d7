/*
 * Lists the four sides of a box in CSS shorthand order: top, right, bottom, left.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class BorderPosition {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
}
