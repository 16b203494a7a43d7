/*
 * Passes the EC user list request straight to the API.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.ECUserDataSource
import app.support.unwrapOrThrow

class ECUserRemoteDataSource(
    private val ecUserApiService: ECUserApiService
) : ECUserDataSource {
    /**
     * Despite the singular name, returns the whole list response as unwrapOrThrow yields it.
     */
    override suspend fun getECUser(): ListResponse<ECUser> {
        return ecUserApiService.getECUsers().unwrapOrThrow()
    }

}
