/*
 * Holds stateless arithmetic and string helpers plus two interface implementations. d builds an
 * x5.b_2 from the container's set of x5.d_2 and one x5.c_2 instance shared through the static
 * field x5.c_2.b. g maps a value through a two-part power curve.
 */
package app.ui.compose;

import com.google.android.gms.internal.measurement.b3_2;

import java.util.ArrayList;
import java.util.Set;

import n8.a_2;
import m8.v_2.b_2;
import D7.w_2;

public final class MathUtils implements a0.h_2, Q4.d_2 {
    public MathUtils() {
    }

    public static int computeScaled(int i, int i2, int i3, int i4) {
        // Multiplies before the integer division truncates: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1
        // = 11. A zero i3 throws ArithmeticException.
        return i * i2 / i3 + i4;
    }

    public static long scaleDuration(float multiplier, long raw, long base) {
        return A0.e_2.Z(J0.l_2.c(raw) * multiplier, base);
    }

    public static Object addAndResolve(ArrayList arrayList, a_2 item, b_2 builder, w_2 client, Class cls) {
        // The item is added to the list before the builder is configured and resolved for cls.
        arrayList.add(item);
        builder.c(client);
        return builder.b().b(cls);
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static int sumWithSerialized(int i, int i2, int i3, int i4) {
        return b3_2.s(i) + i2 + i3 + i4;
    }

    @Override // Q4.d_2
    public Object d(Q4.v_2 container) {
        Set set = container.e(Q4.u_2.a(x5.d_2.class));
        x5.c_2 registrar = x5.c_2.b;
        // Lazily create the shared instance with double-checked locking
        if (registrar == null) {
            synchronized (x5.c_2.class) {
                // Re-reading inside the lock stops a thread that lost the race from replacing the
                // instance another thread just stored.
                registrar = x5.c_2.b;
                if (registrar == null) {
                    registrar = new x5.c_2();
                    x5.c_2.b = registrar;
                }
            }
        }
        return new x5.b_2(set, registrar);
    }

    // Piecewise transfer curve applied to the magnitude; the sign of the input is kept.
    @Override // a0.h_2
    public double g(double value) {
        double magnitude;
        // NaN passes through as NaN because neither comparison holds for it.
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        // Below the threshold the result is linear: 0.001 gives 0.001 / 0.0774 ≈ 0.0129, and
        // -0.001 gives ≈ -0.0129. Above it, 1.0 gives (1 - 0.0521) / 0.9479 = 1.0.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(magnitude / divisor, value);
    }
}
