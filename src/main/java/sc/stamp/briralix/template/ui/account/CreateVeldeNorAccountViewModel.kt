package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.SocialPlusRepository
import sc.stamp.briralix.data.source.UserRepository

/**
 * State of the Social+ profile registration; the form starts with the e-mail address Social+
 * gave, if any.
 */
class CreateVeldeNorAccountViewModel(
    val userRepository: UserRepository,
    val socialPlusRepository: SocialPlusRepository,
    initialSocialPlusEmailAddress: String?,
) : ViewModel() {

    /**
     * Starts on the form with no user. Only the e-mail may be filled; the other four profile
     * fields are null.
     */
    val _uiState = MutableStateFlow<RegistrationUiState>(
        RegistrationUiState.Form(
            user = null,
            profile = RegistrationUiState.Profile(initialSocialPlusEmailAddress, null, null, null, null),
        ),
    )

    val state = _uiState
}
