/*
 * Retrofit interface whose single suspend GET call fetches a list of items plus its meta for one
 * id.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface AppApiService {

    /**
     * The id replaces the path placeholder, so it is never sent as a query parameter.
     */
    @GET("tmpl/mini_apps/{id}/mini_app_items")
    suspend fun templateAppItems(
        @Path("id") id: String
    ): Response<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
