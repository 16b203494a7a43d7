/*
 * Exposes the version-requirement fetch as a Result, so failures reach callers as values rather
 * than exceptions.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

/** Config Repository */
interface ConfigRepository {
    suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>>
}
