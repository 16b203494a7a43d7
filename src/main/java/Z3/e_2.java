/*
 * Binder interface of ten setters, each taking one boolean; b_2's X method hands out e_2
 * instances.
 */
package Z3;

import android.os.IInterface;

public interface e_2 extends IInterface {
    void B1(boolean enabled);

    void Y0(boolean enabled);

    void a0(boolean enabled);

    void b0(boolean enabled);

    void b1(boolean enabled);

    void c0(boolean enabled);

    void d0(boolean enabled);

    void m1(boolean enabled);

    void v0(boolean enabled);

    void v1(boolean enabled);
}
