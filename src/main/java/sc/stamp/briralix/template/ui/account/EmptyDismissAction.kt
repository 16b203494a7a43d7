/*
 * A private function object whose invoke does nothing when called.
 */
package sc.stamp.briralix.template.ui.account

private class EmptyDismissAction : () -> Unit {
    override fun invoke() {

    }
}
