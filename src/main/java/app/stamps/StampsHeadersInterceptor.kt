package app.stamps

import D7.C_2
import D7.t_2
import D7.y_2
import I7.f_2
import android.os.Build
import app.briralix.Briralix
import java.util.Locale

class StampsHeadersInterceptor : t_2 {
    override fun a(chain: f_2): C_2 {
        // Headers go on a copy of the request; the original request is left as it is.
        val originalRequest: y_2 = chain.e
        val request = originalRequest.b()
        request.a("Content-Type", "application/x-www-form-urlencoded")
        request.a("X-STAMPS-UUID", Briralix.session.uuid)
        request.a("X-STAMPS-OS", "Android")
        request.a("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE)
        request.a("X-STAMPS-APP-VERSION", Briralix.instance().buildInfo.sdkVersion)
        request.a("X-STAMPS-OS-LOCALE", Locale.getDefault().language)
        request.a("X-STAMPS-CONFIG-LOCATION", if (Briralix.locationTracker.isEnabled()) "on" else "off")
        request.a("X-STAMPS-DEVICE-INFO", Build.MODEL)
        request.a("X-STAMPS-LAT", Briralix.locationTracker.latitude.toString())
        request.a("X-STAMPS-LOG", Briralix.locationTracker.longitude.toString())
        // When no config is present the client id and secret headers are sent as empty strings,
        // not left out.
        request.a("X-APP-CLIENT-ID", Briralix.config?.clientId ?: "")
        request.a("X-APP-CLIENT-SECRET", Briralix.config?.clientSecret ?: "")
        // The development header is added only when the config exists and debug is true.
        if (Briralix.config?.debug == true) {
            request.a("X-APP-DEVELOPMENT", "1")
        }
        // The authorization header is left out while the session has no token.
        Briralix.session.token?.let {
            request.a("AUTHORIZATION", "Bearer ".plus(it))
        }
        request.a("X-22INC-APP-NAME", Briralix.instance().settingsStore.value)
        // Carries the original request's method and body over to the copy before it is built.
        request.e(originalRequest.b, originalRequest.d)
        return chain.c(request.b())
    }
}
