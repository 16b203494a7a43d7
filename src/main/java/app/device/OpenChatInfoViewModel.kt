package app.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.openchat.OpenChatType

/** The OpenChat form's state; the category picker writes the chosen type. */
class OpenChatInfoViewModel : ViewModel() {
    /**
     * Holds no value until a category is chosen.
     */
    val typeLiveData = MutableLiveData<OpenChatType>()
}
