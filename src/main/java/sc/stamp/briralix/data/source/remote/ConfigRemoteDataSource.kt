/*
 * Fetches version requirements from the config API for the config data-source interface.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.source.ConfigDataSource
import app.support.unwrapOrThrow

class ConfigRemoteDataSource(
    private val apiService: ConfigApiService
) : ConfigDataSource {
    /**
     * Unlike the card source, this returns the whole DataResponse wrapper, leaving callers to read
     * its data field.
     */
    override suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement> {
        return apiService.applicationVersionRequirements().unwrapOrThrow()
    }
}
