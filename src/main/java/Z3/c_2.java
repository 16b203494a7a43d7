/*
 * Binder interface with argument-free lifecycle-style calls, two Bundle-taking calls, setup
 * through T with GoogleMapOptions, a k_2 callback, and t0 returning an L3.b_2.
 */
package Z3;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface c_2 extends IInterface {
    void A();

    void T(L3.d_2 wrapper, @Nullable GoogleMapOptions options, Bundle bundle);

    void h();

    void i();

    void j();

    void l();

    void m();

    void o(Bundle bundle);

    void onLowMemory();

    void p(Bundle bundle);

    void q(k_2 callback);

    L3.b_2 t0(L3.d_2 first, L3.d_2 second, Bundle bundle);
}
