/*
 * A binder interface with one method that hands over a MapDelegate, dispatched by OnMapReadyStub.
 */
package app.maps.ipc;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(MapDelegate mapDelegate);
}
