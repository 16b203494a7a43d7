/*
 * ViewModel factory that builds an OpenChatInfoViewModel from shared preferences and the
 * activity's s0 value, cast to ChatRepository.
 */
package app.device

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.ChatRepository
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

class OpenChatViewModelFactory(
    private var preferences: SharedPreferences,
    var activity: CreateOpenChatActivity
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for OpenChatInfoViewModel or any of its supertypes, such as
        // ViewModel. Any other class fails check with IllegalStateException.
        check(modelClass.isAssignableFrom(OpenChatInfoViewModel::class.java)) { "Unknown ViewModel class" }
        return OpenChatInfoViewModel(
            preferences, (activity.s0.value as ChatRepository)
        ) as T
    }
}
