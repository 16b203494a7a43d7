/*
 * Zero-argument callback that asks the given AccountViewModel to load the user.
 */
package sc.stamp.briralix.template.ui.account

class RefreshAccountAction(
    private val viewModel: AccountViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.loadUser()
    }
}
