/*
 * Adapts the throwing config data source into a repository call that returns a Result and runs on
 * a dispatcher passed in through the constructor.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

class ConfigRepositoryImpl(
    private val dataSource: ConfigDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConfigRepository {

    override suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>> =
        withContext(ioDispatcher) {
            // Any exception the data source throws becomes Result.failure instead of propagating
            // to the caller.
            runCatching { dataSource.getApplicationVersionRequirements() }
        }
}
