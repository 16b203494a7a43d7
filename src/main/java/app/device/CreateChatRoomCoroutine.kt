/*
 * Coroutine body for one chat-room creation: it raises isLoading, then awaits createChatRoomAsync.
 * A successful value goes to chatRoomLiveData and a failed result goes whole to errorLiveData.
 */
package app.device

import app.openchat.FormData
import kotlinx.coroutines.CoroutineScope

class CreateChatRoomCoroutine(var viewModel: OpenChatInfoViewModel, var formData: FormData) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Assigning value directly relies on running on the main thread, as LiveData.setValue
        // requires.
        viewModel.isLoading.value = true
        val result = viewModel.createChatRoomAsync(formData)

        if (result.isSuccess) {
            viewModel.chatRoomLiveData.value = result.value
        } else {
            viewModel.errorLiveData.value = result
        }
        viewModel.isLoading.value = false
    }
}
