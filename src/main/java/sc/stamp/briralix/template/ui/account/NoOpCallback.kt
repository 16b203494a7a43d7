/*
 * Singleton empty callback for any parameter expecting () -> Unit.
 */
package sc.stamp.briralix.template.ui.account

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
