/*
 * Contract for loading the ECUser list, with failures carried in the Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

interface ECUserRepository {
    suspend fun getECUsers(): Result<ListResponse<ECUser>>
}
