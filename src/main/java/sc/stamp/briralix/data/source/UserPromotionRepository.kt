/*
 * Exposes the user promotion fetch as a Result, so a failure comes back as a value rather than
 * being thrown.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.data.base.DataAndMetaResponse

interface UserPromotionRepository {
    suspend fun getUserPromotion(): Result<DataAndMetaResponse<UserPromotion, UserPromotionMeta>>
}
