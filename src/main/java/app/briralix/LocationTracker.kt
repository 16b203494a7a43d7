/*
 * Keeps the last reported device position in latitude and longitude, updated by a fused-location
 * callback after startLocationUpdates succeeds. Both values start at 0.0 and stay there until the
 * first result arrives, or for good if fine location permission is missing.
 */
package app.briralix

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.log.AppLog
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationTracker(private val context: Context) {

    /**
     * Only ACCESS_FINE_LOCATION is checked, so coarse permission alone yields false.
     */
    fun hasLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private val locationListener = object : LocationCallback() {
        override fun onLocationResult(wrapperRequest: LocationResult) {
            // A result without a lastLocation is ignored and the previous coordinates are kept.
            val location = wrapperRequest?.run { lastLocation } ?: return
            val latitude = location.latitude
            val longitude = location.longitude
            this@LocationTracker.latitude = latitude
            this@LocationTracker.longitude = longitude
            AppLog.instance.log("Update location latitude: $latitude, longitude: $longitude")
        }
    }

    fun startLocationUpdates(): Boolean {
        // Returns false without registering anything when permission is missing. A true result
        // means a request was sent, not that a location has arrived.
        if (hasLocationPermission().not()) return false
        AppLog.instance.log("Start location monitoring")
        LocationServices.getFusedLocationProviderClient(context).apply {
            requestLocationUpdates(
                LocationRequest().apply {
                    // Updates every 10,000 ms, or every 5,000 ms at the fastest.
                    interval = 1000 * 10
                    fastestInterval = 1000 * 5
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                },
                locationListener,
                null
            )
        }
        return true
    }

    /**
     * Public and mutable; the callback overwrites both values on each result.
     */
    var latitude: Double = .0
    var longitude: Double = .0

}
