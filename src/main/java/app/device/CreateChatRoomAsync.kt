/*
 * Suspend function object that hands the form data to the view model's repository createChatRoom
 * call and returns that LiveDataResult unchanged.
 */
package app.device

import app.channel.ChatRepository
import app.openchat.FormData
import app.response.CreateChatResponse
import app.response.LiveDataResult
import kotlinx.coroutines.CoroutineScope

class CreateChatRoomAsync(private var viewModel: OpenChatInfoViewModel, private var formData: FormData) :
    suspend (CoroutineScope) -> LiveDataResult<CreateChatResponse> {

    override suspend fun invoke(scope: CoroutineScope): LiveDataResult<CreateChatResponse> {
        return (viewModel.repository.createChatRoom(formData))
    }
}
