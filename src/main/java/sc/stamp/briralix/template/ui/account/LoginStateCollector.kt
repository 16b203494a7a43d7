/*
 * Reads the current login UI state once per call and acts on it. A success without a promotion
 * code triggers submitUser, and a completed login picks the next screen from the user's profile.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Intent
import androidx.compose.runtime.State
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.ui.TemplateActivity

class LoginStateCollector(
    private val fragment: LoginVeldeNorFragment,
    private val stateFlow: State<AccountScreen.UiState>
){
    suspend fun collect() {
        when (val value = stateFlow.value) {
            is AccountScreen.UiState.Loaded,
            is AccountScreen.UiState.Loading -> {}
            is AccountScreen.UiState.Succeed -> {
                // A non-empty promotion code leaves things as they are here.
                if (value.promotionCode.isNotEmpty()) {
                } else {
                    fragment.viewModel.submitUser()
                }
            }
            is AccountScreen.UiState.Error -> {

            }
            is AccountScreen.UiState.Completed -> {
                val user: User = value.user
                val birthday = user.birthday
                val gender = user.gender
                // Having both birthday and gender means the profile is complete, so the template
                // activity is launched directly.
                if (birthday != null && gender != null) {
                    TemplateActivity.Launcher.launch(fragment.requireActivity(), true)
                } else {
                    // When the fragment is detached, activity is null and nothing is launched.
                    fragment.activity?.let { activity ->
                        val intent = Intent(activity, ProfileRegisterActivity::class.java).apply {
                            putExtra("sc.stamp.briralix.template.intent_user", user)
                        }
                        fragment.loginLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
