/*
 * Fetches the user promotion from the repository and publishes the result as a state flow that
 * starts at Init and becomes Content or Error.
 */
package sc.stamp.briralix.template.ui.user_promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.source.UserPromotionRepository

class UserPromotionViewModel(
    private val userPromotionRepository: UserPromotionRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<UserPromotionScreen.UiState>(
        UserPromotionScreen.UiState.Init
    )

    val uiState = mutableState

    fun loadUserPromotion() {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled with the view model; the previous state
            // stays in place until the result arrives.
            userPromotionRepository.getUserPromotion()
                .onSuccess { resp ->
                    mutableState.value = UserPromotionScreen.UiState.Content(
                        data = resp.data.attributes,
                        meta = resp.meta,
                    )
                }
                .onFailure { e ->
                    mutableState.value = UserPromotionScreen.UiState.Error(e)
                }
        }
    }

}
