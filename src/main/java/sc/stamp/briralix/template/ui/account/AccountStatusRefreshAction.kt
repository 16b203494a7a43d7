/*
 * Zero-argument callback that asks the given AccountViewModel to refresh its state.
 */
package sc.stamp.briralix.template.ui.account

class AccountStatusRefreshAction(
    private val viewModel: AccountViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.refreshState()
    }
}
