package testsupport

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Play services as a phone has them: installs com.google.android.gms and com.android.vending (which
 * GooglePlayServicesUtilLight also requires on a phone) as enabled system apps, at the version this
 * play-services-basement requires, signed with Google's release certificate, so that the library's
 * own availability check (GoogleApiAvailability.isGooglePlayServicesAvailable) returns SUCCESS.
 * The certificate is taken from the library: com.google.android.gms.common.zzn.zzb (obfuscated
 * name in play-services-basement 18.9.0) lists the Google certificates GoogleSignatureVerifier
 * accepts; its first is Google's release certificate of 2008.
 */
fun installPlayServices() {
    // The field is static, so get takes no receiver; a library whose names differ makes
    // Class.forName throw here.
    val known = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzb")
        .apply { isAccessible = true }.get(null) as List<*>
    val google = Signature(known[0] as ByteArray)
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    for (name in listOf("com.google.android.gms", "com.android.vending")) {
        packageManager.installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            @Suppress("DEPRECATION")
            signatures = arrayOf(google)
            // Set alongside the deprecated signatures field, since newer platforms read
            // certificates from signingInfo.
            signingInfo = SigningInfo(3, listOf(google), emptyList(), null)
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                // A disabled package counts as unavailable in the check.
                enabled = true
                flags = ApplicationInfo.FLAG_SYSTEM
            }
        })
    }
}

/**
 * The Maps module of Play services, as far as the map screens need it without a map: on a phone
 * the module hands BitmapDescriptorFactory and CameraUpdateFactory their delegates (the static
 * setters zza; the bitmap delegate is com.google.android.gms.internal.maps.zzk, obfuscated names
 * in play-services-maps 20.0.0); here each descriptor and camera update wraps what it was asked for.
 */
fun installMapsFactories() {
    // Each factory is paired with the delegate type its static setter takes.
    for ((factory, name) in listOf(
        com.google.android.gms.maps.model.BitmapDescriptorFactory::class.java to "com.google.android.gms.internal.maps.zzk",
        com.google.android.gms.maps.CameraUpdateFactory::class.java to "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate",
    )) {
        val delegate = Class.forName(name)
        // Every delegate call returns a wrapper: asBinder gives null, other calls wrap their first
        // argument, or their method name when they take none; e.g. newLatLng(latLng) wraps the
        // LatLng itself.
        val module = java.lang.reflect.Proxy.newProxyInstance(delegate.classLoader, arrayOf(delegate)) { _, method, args ->
            if (method.name == "asBinder") null else com.google.android.gms.dynamic.ObjectWrapper.wrap(args?.firstOrNull() ?: method.name)
        }
        // The setter is static, so it is invoked with no receiver.
        factory.getMethod("zza", delegate).invoke(null, module)
    }
}
