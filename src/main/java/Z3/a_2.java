/*
 * Binder interface mapping a LatLng or a CameraPosition to an L3.b_2.
 */
package Z3;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public interface a_2 extends IInterface {
    L3.b_2 H0(LatLng latLng);

    L3.b_2 i0(CameraPosition position);
}
