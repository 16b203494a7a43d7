package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

/**
 * Throws BriralixApiException on failure; callers go through the repository.
 */
interface ECUserDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getECUser(
    ): ListResponse<ECUser>
}
