package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.source.ShopifyJSDataSource
import app.support.unwrapOrThrow

/**
 * Remote source for pre- and post-loading scripts; each call throws BriralixApiException on
 * failure instead of returning null.
 */
class ShopifyJSRemoteDataSource(private val apiService: ShopifyJSApiService) : ShopifyJSDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getPostLoadingJS(shopCardId: String): String {
        return apiService.getPostLoadingJS(shopCardId).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun getPreLoadingJS(shopCardId: String): String {
        return apiService.getPreLoadingJS(shopCardId).unwrapOrThrow()
    }
}
