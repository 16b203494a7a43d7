/*
 * Starts a Retrofit builder bound to baseUrl; the caller adds the rest and builds it.
 */
package app.veldenor.webview

import retrofit2.Retrofit

object ShopBuilderFactory {
    fun create(baseUrl: String): Retrofit.Builder = Retrofit.Builder().baseUrl(baseUrl)
}
