/*
 * Runs the token submission on the given dispatcher, which is Dispatchers.IO unless another is
 * passed in.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceTokenRepositoryImpl(
    private val dataSource: DeviceTokenDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DeviceTokenRepository {
    override suspend fun set(
        token: String
    ): Result<Unit> = withContext(ioDispatcher) {
        // A thrown BriralixApiException or any other exception is returned as Result.failure.
        runCatching { dataSource.set(token) }
    }

}
