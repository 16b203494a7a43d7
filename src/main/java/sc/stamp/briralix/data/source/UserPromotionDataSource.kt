package sc.stamp.briralix.data.source

import kotlin.Throws
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.data.base.DataAndMetaResponse

/**
 * Its single call may throw BriralixApiException instead of returning an error value.
 */
interface UserPromotionDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getUserPromotion(): DataAndMetaResponse<UserPromotion, UserPromotionMeta>
}
