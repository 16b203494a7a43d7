/*
 * Adapts the items API to the data-source interface.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.source.AppDataSource
import app.support.unwrapOrThrow

class AppRemoteDataSource(
    private val apiService: AppApiService
) : AppDataSource {
    /**
     * runCatching turns any exception from the call or from unwrapOrThrow into a failed Result
     * instead of throwing.
     */
    override suspend fun getTemplateAppItems(id: String) = runCatching {
        apiService.templateAppItems(id).unwrapOrThrow()
    }

}
