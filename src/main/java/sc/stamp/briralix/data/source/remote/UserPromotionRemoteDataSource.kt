/*
 * Adapts UserPromotionApiService to UserPromotionDataSource by unwrapping its one Response.
 * Callers then receive the promotion and its meta together in a DataAndMetaResponse.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.source.UserPromotionDataSource

class UserPromotionRemoteDataSource(private val apiService: UserPromotionApiService) :
    UserPromotionDataSource {

    override suspend fun getUserPromotion(): DataAndMetaResponse<UserPromotion, UserPromotionMeta> {
        return apiService.getUserPromotion().unwrapOrThrow()
    }
}
