/*
 * Reports an unsupported CSS value with the raw value in its message.
 */
package sc.stamp.briralix.model.composablehtml.css

class UnsupportedCssPropertyException(rawValue: String) : IllegalArgumentException("Unsupported CSS property: $rawValue")
