/*
 * Contract for an object exposing a non-null value and a name string.
 */
package app.provider

interface ValueSource {
    fun getValue(): Any
    fun getName(): String
}
