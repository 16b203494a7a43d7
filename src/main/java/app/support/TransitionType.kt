/*
 * The direction passed to overrideTransition: a screen opening or closing.
 */
package app.support

enum class TransitionType {
    OPEN,
    CLOSE,
}
