/*
 * Returns the account form to Ready, copying name, email, phone, note, code, birth date and gender
 * from the current state.
 */
package sc.stamp.briralix.template.ui.account

class SubmitFormAction(
    private val fragment: CreateVeldeNorAccountFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val current = viewModel.state.value
        viewModel.mutableState.value = AccountScreen2UiState.Ready(
            name = current.name,
            email = current.email,
            phone = current.phone,
            note = current.note,
            code = current.code,
            birthDate = current.birthDate,
            gender = current.gender,
        )
    }
}
