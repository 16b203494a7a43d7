/*
 * Declares two Retrofit suspend calls keyed by a mini app id: a GET that reads a card and a
 * form-encoded POST that sends a code.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.DataResponse

interface CardApiService {
    @GET("tmpl/card")
    suspend fun templateCard(@Query("mini_app_id") miniAppId: String): Response<DataResponse<PointCard>>

    /**
     * Both fields travel in a form-encoded body, and the Unit body type means no response body is
     * read into a value.
     */
    @FormUrlEncoded
    @POST("tmpl/card/load_physical_card")
    suspend fun loadTemplatePhysicalCard(
        @Field("mini_app_id") miniAppId: String,
        @Field("code") code: String
    ): Response<Unit>
}
