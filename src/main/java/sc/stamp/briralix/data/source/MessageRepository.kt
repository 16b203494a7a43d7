/*
 * Declares a paged message fetch that reports success or failure through Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

interface MessageRepository {
    suspend fun getMiniAppMessages(page: Int, miniAppId: String): Result<ListResponse<Message>>
}
