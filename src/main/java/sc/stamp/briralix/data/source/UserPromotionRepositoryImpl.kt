/*
 * Fetches the user's promotion from a remote data source on the I/O dispatcher and hands the
 * outcome back as a Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.data.base.DataAndMetaResponse

class UserPromotionRepositoryImpl(
    private val userPromotionRemoteDataSource: UserPromotionDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserPromotionRepository {

    override suspend fun getUserPromotion(): Result<DataAndMetaResponse<UserPromotion, UserPromotionMeta>> =
        withContext(ioDispatcher) {
            // runCatching turns any exception from the data source into a failed Result, so
            // callers get a failure value instead of a throw.
            runCatching {
                userPromotionRemoteDataSource.getUserPromotion()
            }
        }

}
