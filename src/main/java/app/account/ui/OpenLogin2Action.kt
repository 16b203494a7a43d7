/*
 * Wraps the fragment's openLogin2 call as a no-argument function object.
 */
package app.account.ui

@Suppress("unused")
class OpenLogin2Action(private val fragment: WebViewFragmentBase) : () -> Unit {
    override fun invoke() = fragment.openLogin2()
}
