/*
 * Declares one parameterless Retrofit GET that fetches the application version requirements
 * wrapped in a data response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

interface ConfigApiService {
    @GET("tmpl/config/application_version_requirements")
    suspend fun applicationVersionRequirements(): Response<DataResponse<ApplicationVersionRequirement>>
}
