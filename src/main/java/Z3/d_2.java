/*
 * Binder interface sharing most of c_2's calls and its k_2 callback, with t returning an L3.b_2.
 */
package Z3;

import android.os.Bundle;
import android.os.IInterface;

public interface d_2 extends IInterface {
    void h();

    void i();

    void j();

    void l();

    void m();

    void o(Bundle bundle);

    void onLowMemory();

    void p(Bundle bundle);

    void q(k_2 callback);

    L3.b_2 t();
}
