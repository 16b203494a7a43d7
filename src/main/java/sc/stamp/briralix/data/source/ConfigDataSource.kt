/*
 * Declares the call that fetches application version requirements, which may throw
 * BriralixApiException rather than return a failure value.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

/** Data Source of Config. */
interface ConfigDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement>
}
