package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException

/**
 * Both calls return script text for the mini app and throw BriralixApiException on failure.
 */
interface ShopifyJSDataSource {

    @Throws(BriralixApiException::class)
    suspend fun getPreLoadingJS(miniAppId: String): String

    @Throws(BriralixApiException::class)
    suspend fun getPostLoadingJS(miniAppId: String): String
}
