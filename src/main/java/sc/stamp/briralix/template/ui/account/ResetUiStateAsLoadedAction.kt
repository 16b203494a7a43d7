/*
 * Returns the account screen to the loaded state while keeping the email, password and promotion
 * code already entered.
 */
package sc.stamp.briralix.template.ui.account

class ResetUiStateAsLoadedAction(private val viewModel: VeldeNorAccountViewModel) : () -> Unit {
    override fun invoke() {
        val current = viewModel.uiState.value
        viewModel.mutableUiState.value = AccountScreen.UiState.Loaded(
            current.email,
            current.password,
            current.promotionCode
        )
    }
}
