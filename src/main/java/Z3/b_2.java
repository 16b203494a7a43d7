/*
 * Binder interface over a map. It returns the CameraPosition, applies MapStyleOptions with a
 * boolean result, builds a marker from MarkerOptions and takes LatLngBounds. It also takes four
 * ints named left, top, right and bottom, along with floats, ints and boolean switches, and
 * registers many callbacks that may each be null. X hands out a separate e_2 of boolean setters.
 */
package Z3;

import Y3.A_2;
import Y3.B_2;
import Y3.C_2;
import Y3.D_2;
import Y3.E_2;
import Y3.F_2;
import Y3.G_2;
import Y3.H_2;
import Y3.I_2;
import Y3.J_2;
import Y3.K_2;
import Y3.w_2;
import Y3.x_2;
import Y3.y_2;
import Y3.z_2;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.annotation.Nullable;

public interface b_2 extends IInterface {
    void A1(@Nullable String value);

    void B(int value);

    void D(boolean enabled);

    /**
     * E0 and Z both take an L3.b_2, the type that a_2's calls return.
     */
    void E0(L3.b_2 wrapper);

    void F0(@Nullable w_2 callback);

    void J(@Nullable Y3.t_2 callback);

    CameraPosition L0();

    void M(@Nullable I_2 callback);

    void O(@Nullable D_2 callback);

    boolean O0(@Nullable MapStyleOptions options);

    void Q0(@Nullable B_2 callback);

    void T0(@Nullable G_2 callback);

    void V(@Nullable H_2 callback);

    /**
     * Unlike the other single-boolean setters, W reports a boolean back to the caller.
     */
    boolean W(boolean enabled);

    void W0(@Nullable Y3.v_2 callback);

    e_2 X();

    void Z(L3.b_2 wrapper);

    void Z0(@Nullable Y3.r_2 callback);

    void a1(boolean enabled);

    void clear();

    void e0(@Nullable C_2 callback);

    void e1(@Nullable K_2 callback);

    void f1(@Nullable J_2 callback);

    void g0(@Nullable x_2 callback);

    void h0(@Nullable LatLngBounds bounds);

    void j0(@Nullable Y3.i_2 callback);

    void j1(float value);

    void k1(@Nullable y_2 callback);

    void l1(@Nullable A_2 callback);

    void n0(@Nullable E_2 callback);

    /**
     * Returns an S3.d_2 for the marker made from these options.
     */
    S3.d_2 n1(MarkerOptions options);

    void p1(@Nullable F_2 callback);

    void r1(@Nullable Y3.u_2 callback);

    void s1(boolean enabled);

    void u1(float value);

    void w0(@Nullable Y3.s_2 callback);

    void x0(@Nullable z_2 callback);

    void y0(int left, int top, int right, int bottom);

    void y1(@Nullable Y3.h_2 callback);
}
