/*
 * Shared constant suppliers, each with a fixed type code that chooses which flag source getValue
 * reads from. The code is set at construction and getValue switches on it. lookupString always
 * returns null, whatever its arguments.
 */
package app.measure;

import com.google.android.gms.internal.measurement.N4_2;
import com.google.android.gms.internal.measurement.T4_2;
import com.google.android.gms.internal.measurement.U4_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.measurement.e6_2;
import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.h6_2;

import java.util.List;

public final class ValueSupplier implements StringLookup, ValueProvider {
    public static final ValueSupplier VALUE_0;
    public static final ValueSupplier VALUE_1;
    public static final ValueSupplier VALUE_2;
    public static final ValueSupplier VALUE_3;
    public static final ValueSupplier VALUE_4;
    public static final ValueSupplier VALUE_5;
    public static final ValueSupplier VALUE_6;
    static {
        ValueSupplier valueSupplier = new ValueSupplier(0);
        VALUE_2 = valueSupplier;
        ValueSupplier valueSupplier1 = new ValueSupplier(1);
        VALUE_3 = valueSupplier1;
        ValueSupplier valueSupplier2 = new ValueSupplier(2);
        VALUE_4 = valueSupplier2;
        ValueSupplier valueSupplier3 = new ValueSupplier(3);
        VALUE_5 = valueSupplier3;
        ValueSupplier valueSupplier4 = new ValueSupplier(4);
        VALUE_6 = valueSupplier4;
        ValueSupplier valueSupplier5 = new ValueSupplier(5);
        VALUE_0 = valueSupplier5;
        ValueSupplier valueSupplier6 = new ValueSupplier(6);
        VALUE_1 = valueSupplier6;
    }

    public ValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public Object getValue() {
        switch (this.type) {
            case 1:
                List list = MapOptions.flags;
                return N4_2.y.b().r();
            case 2:
                List list2 = MapOptions.flags;
                // The source value is narrowed to int and boxed as an Integer.
                return Integer.valueOf((int) N4_2.y.b().p());
            case 3:
                List list3 = MapOptions.flags;
                return ((d5_2) c5_2.y.x.b()).d();
            case 4:
                List list4 = MapOptions.flags;
                return ((U4_2) T4_2.y.x.b()).a();
            case 5:
                List list5 = MapOptions.flags;
                return ((h6_2) g6_2.y.x.b()).a();
            // Covers codes 0 and 6, so VALUE_2 and VALUE_1 read the same source.
            default:
                return ((e6_2) d6_2.y.x.b()).b();
        }
    }

    @Override
    public String lookupString(String str, String str2) {
        return null;
    }

    /**
     * Fixed at construction; it selects the branch in getValue.
     */
    public final int type;
}
