/*
 * Holds two small adapters: one composable draws a text or a map marker chosen by kind, and the
 * other pushes a boolean map UI setting into the underlying map object, rewrapping its remote
 * failure.
 */
package app.ui.compose

import android.os.RemoteException
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

class ContentLambda2(
    private val kind: Int,
    private val value: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 expects a String, kind 1 an object whose a() result is shown as text, and any
        // other kind a LatLng for a new marker.
        when (kind) {
            0 -> Text(value as String)
            1 -> Text((value as G.K1_2).a())
            else -> Marker(state = MarkerState(value as LatLng))
        }
    }
}

// Pushes a boolean map UI setting to the map whenever the bound value changes.
class UiSettingToggle(
    private val value: Any?,
) : (K5.N_2, Boolean) -> Unit {
    override fun invoke(node: K5.N_2, booleanValue: Boolean) {
        val settings = (value as Y3.a_2).b()
        try {
            (settings.x as Z3.e_2).Y0(booleanValue)
        } catch (e: RemoteException) {
            // The remote failure is rethrown as RuntimeRemoteException, the unchecked wrapper the
            // Maps SDK uses for such errors.
            throw RuntimeRemoteException(e)
        }
    }
}
