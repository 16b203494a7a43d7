package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.MessageDataSource
import app.support.unwrapOrThrow

/**
 * Remote message source; failures surface as BriralixApiException from unwrapOrThrow rather than
 * as a Response.
 */
class MessageRemoteDataSource(private val apiService: MessageApiService) : MessageDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getMiniAppMessages(page: Int, miniAppId: String): ListResponse<Message> {
        // Unwraps the Retrofit response, returning the body or throwing.
        return apiService.miniAppMessages(page, miniAppId).unwrapOrThrow()
    }
}
