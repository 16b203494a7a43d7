/*
 * Retrofit GETs for two script files under a shop card's build path, each returned as a raw String
 * Response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopifyJSApiService {
    @GET("app_builds/{shop_card_id}/shopify/post_loading.js")
    suspend fun getPostLoadingJS(
        @Path("shop_card_id") shopCardId: String,
    ): Response<String>

    /**
     * Differs from getPostLoadingJS only in file name.
     */
    @GET("app_builds/{shop_card_id}/shopify/pre_loading.js")
    suspend fun getPreLoadingJS(
        @Path("shop_card_id") shopCardId: String,
    ): Response<String>
}
