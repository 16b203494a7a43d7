/*
 * Declares the single Retrofit endpoint for the current user's promotion, returned as data plus
 * promotion-specific meta.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.data.base.DataAndMetaResponse

interface UserPromotionApiService {

    @GET("tmpl/user_promotion")
    suspend fun getUserPromotion(): Response<DataAndMetaResponse<UserPromotion, UserPromotionMeta>>
}
