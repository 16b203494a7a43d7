/*
 * Small arithmetic, hashing and string helpers with no shared state.
 */
package app.style;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueUtils {
    public static float mapValue(float f, float f2, float f3, float f4) {
        // Shifts by f2, scales by f3, then offsets by f4; for example, (5, 2, 3, 1) gives 10.
        return ((f - f2) * f3) + f4;
    }

    public static int sumWithBase(int i, int i2, int i3, int i4) {
        return CodedOutputStream.k2(i) + i2 + i3 + i4;
    }

    public static int hashWithSalt(int i, int i2, String str) {
        // Int arithmetic wraps on overflow, and str must be non-null.
        return (str.hashCode() + i) * i2;
    }

    public static String describeFragment(Fragment fragment, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(fragment);
        sb.append(str2);
        return sb.toString();
    }

    public static Map copyUnmodifiable(HashMap map) {
        // Copies first, so later changes to the argument do not show through the returned view.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
