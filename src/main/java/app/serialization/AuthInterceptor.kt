/*
 * OkHttp interceptor that passes each request on unchanged; on a 401 from the configured
 * environment host it logs out and clears cookies, web storage and the point card.
 */
package app.serialization

import android.webkit.CookieManager
import android.webkit.WebStorage
import app.briralix.Briralix
import okhttp3.Interceptor
import okhttp3.Response as HttpResponse

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        val response = chain.proceed(request)

        // logout when API denied request.

        val requestHost = request.url.host
        val config = Briralix.getConfigOrNull()
        val environment = config?.environment
        val accessedHost = if (environment != null) {
            environment.url.host!!
        } else {
            null
        }

        // Without a loaded config accessedHost is null and nothing is cleared, and 401s from other
        // hosts never trigger logout.
        if (requestHost == accessedHost && response.code == 401) {
            Briralix.authSession.userRepository.logout()
            CookieManager.getInstance()?.apply { removeAllCookies(null); flush() }
            WebStorage.getInstance()?.deleteAllData()
            Briralix.authSession.pointCardRepository.purgePointCard()
        }

        return response
    }
}
