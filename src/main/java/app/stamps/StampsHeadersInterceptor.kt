/*
 * Adds client headers to each request passing through OkHttp (device and OS details, locale,
 * location state and coordinates, client credentials from config, and an optional bearer token),
 * then forwards the rebuilt request down the chain.
 */
package app.stamps

import android.os.Build
import app.briralix.Briralix
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class StampsHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val request = originalRequest.newBuilder()
        request.addHeader("Content-Type", "application/x-www-form-urlencoded")
        // A null uuid is sent as an empty header value.
        request.addHeader("X-STAMPS-UUID", Briralix.authRepository.uuid.orEmpty())
        request.addHeader("X-STAMPS-OS", "Android")
        request.addHeader("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE)
        request.addHeader("X-STAMPS-APP-VERSION", Briralix.instance.config.sdkVersion)
        request.addHeader("X-STAMPS-OS-LOCALE", Locale.getDefault().language)
        request.addHeader("X-STAMPS-CONFIG-LOCATION", if (Briralix.locationTracker.hasLocationPermission()) "on" else "off")
        request.addHeader("X-STAMPS-DEVICE-INFO", Build.MODEL)
        request.addHeader("X-STAMPS-LAT", Briralix.locationTracker.latitude.toString())
        request.addHeader("X-STAMPS-LOG", Briralix.locationTracker.longitude.toString())
        // Without a config, the client id and secret headers are sent empty and the development
        // header is omitted.
        request.addHeader("X-APP-CLIENT-ID", Briralix.getConfigOrNull()?.clientId ?: "")
        request.addHeader("X-APP-CLIENT-SECRET", Briralix.getConfigOrNull()?.clientSecret ?: "")
        if (Briralix.getConfigOrNull()?.debug == true) {
            request.addHeader("X-APP-DEVELOPMENT", "1")
        }
        // The AUTHORIZATION header is added only when a token is present.
        Briralix.authRepository.token?.let {
            request.addHeader("AUTHORIZATION", "Bearer ".plus(it))
        }
        request.addHeader("X-22INC-APP-NAME", Briralix.instance.settingsStore.value.toString())
        // Keeps the original method and body on the rebuilt request.
        request.method(originalRequest.method, originalRequest.body)
        return chain.proceed(request.build())
    }
}
