package sc.stamp.briralix.template.ui.account

internal class SubmitFormAction(
    private val fragment: CreateVeldeNorAccountFragment
) : () -> Unit {
    /**
     * Rebuilds the state as Ready from the current field values, so the form keeps every entry
     * while leaving its previous state.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel
        val current = viewModel.getState().value
        viewModel.getMutableState().value = CreateVeldeNorAccountScreen.UiState.Ready(
            name = current.getName(),
            email = current.getEmail(),
            phone = current.getPhone(),
            note = current.getNote(),
            code = current.getCode(),
            birthDate = current.getBirthDate(),
            gender = current.getGender(),
        )
    }
}
