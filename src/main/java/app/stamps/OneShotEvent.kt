/*
 * Holds a value with a flag EventObserver sets once delivered.
 */
package app.stamps

open class OneShotEvent<out T>(val value: T) {

    var hasBeenHandled = false
}
