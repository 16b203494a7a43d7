/*
 * Menu listener that acts only on the save item. It hides the soft keyboard, stores the profile
 * name in the view model's preferences, and launches chat-room creation from the current form
 * fields in viewModelScope. Other items return false, so they are left unconsumed for other
 * handlers.
 */
package app.device

import android.content.Context
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.openchat.FormData
import app.openchat.OpenChatType
import kotlinx.coroutines.launch
import sc.stamp.briralix.R

/**
 * 描述: 保存资料名称并发起创建聊天室的请求
 */
class SaveProfileMenuListener(
    private var fragment: OpenChatInfoFragment
) :
    OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.save) return false
        val currentFocus = fragment.requireActivity().currentFocus
        // hideSoftInputFromWindow needs a window token, so the keyboard is hidden only when some
        // view holds focus.
        if (currentFocus != null) {
            ((fragment.requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus.windowToken, 0))
        }

        fragment.viewModel
            .apply {
                val editor = preferences.edit()
                editor.putString(
                    "key_profile_name",
                    profileName.value
                )
                // apply writes to disk asynchronously, and the coroutine launched next does not
                // wait for that write.
                editor.apply()
                // Null fields fall back to empty strings, the NotSelected type and enabled true,
                // so FormData never receives null.
                viewModelScope.launch(
                    block = CreateChatRoomCoroutine(
                        this,
                        FormData(
                            nameLiveData.value ?: "",
                            statusLiveData.value ?: "",
                            profileName.value ?: "",
                            typeLiveData.value ?: OpenChatType.NotSelected,
                            enabledLiveData.value ?: true
                        )
                    )
                )
            }

        return true
    }

}
