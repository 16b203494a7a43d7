/*
 * Declares a paged fetch of a mini app's messages that may throw BriralixApiException instead of
 * returning a failure.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

interface MessageDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getMiniAppMessages(page: Int, miniAppId: String): ListResponse<Message>
}
