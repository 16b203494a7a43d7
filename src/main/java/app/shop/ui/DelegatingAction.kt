/*
 * Wraps a no-argument lambda so that invoking this object simply runs it.
 */
package app.shop.ui

internal class DelegatingAction(private val action: () -> Unit): () -> Unit {
	override fun invoke() =
		action()
}
