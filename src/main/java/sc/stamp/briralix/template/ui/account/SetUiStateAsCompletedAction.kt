/*
 * Callback that delegates straight to the view model's user submission.
 */
package sc.stamp.briralix.template.ui.account

class SetUiStateAsCompletedAction(private val viewModel: VeldeNorAccountViewModel) : () -> Unit {
    override fun invoke() = viewModel.submitUser()
}
