package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import kotlinx.coroutines.launch

/**
 * Creates the Social+ user for the submitted profile in the view model's scope; once the user is
 * created, the profile is saved to it.
 */
class ProfileSubmitHandler(private val fragment: SocialPlusProfileRegisterFragment) :
    (RegistrationUiState.Profile) -> Unit {
    override fun invoke(profile: RegistrationUiState.Profile) {
        val viewModel = fragment.viewModel
        // A missing identifier is passed on as an empty string.
        val identifier = fragment.requireArguments().getString("social_plus_identifier").orEmpty()
        // toInt() throws NumberFormatException for a non-numeric id, before any request is
        // launched.
        val miniAppId = Briralix.requireInstance().config.miniAppId.toInt()
        viewModel.viewModelScope.launch {
            CreateUserCoroutine(viewModel, profile, miniAppId, identifier, UserCreatedHandler(viewModel, profile))()
        }
    }
}
