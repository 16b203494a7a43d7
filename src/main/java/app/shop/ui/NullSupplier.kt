/*
 * A shared no-argument function object whose result is always null.
 */
package app.shop.ui

object NullSupplier: () -> Any? {
	override fun invoke(): Any? = null
}
