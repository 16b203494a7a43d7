/*
 * A private function object whose invoke does nothing when called.
 */
package sc.stamp.briralix.template.ui.account

private class NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
