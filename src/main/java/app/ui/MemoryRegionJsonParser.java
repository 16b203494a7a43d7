/*
 * Reads a JSON object describing a memory region into a Y4.o_2 that holds base address, size, name
 * and an optional uuid. Required fields are checked only after the whole object is consumed, so
 * one error reports every absent field. The static helpers are independent utilities, and c always
 * yields the same value.
 */
package app.ui;

import app.ui.compose.MathUtils;
import Y4.B_2;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

import i7.Intrinsics;

public final class MemoryRegionJsonParser implements Z4.a_2.a_3, i4.a_2 {
    /**
     * Overflow wraps silently; for example seed 1, multiplier 31 and value 5 give (5 + 1) * 31 =
     * 186.
     */
    public static int hashWithSeed(int seed, int multiplier, long value) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void applyToComposable(Number number, androidx.compose.ui.e_2 modifier, String str, J.i_2 composer, int i) {
        number.intValue();
        Intrinsics.f(modifier, str);
        composer.h(i);
    }

    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    @Override // i4.a_2
    public Object c(i4.g_2 source) {
        // Ignores source and always returns a boxed 403.
        return 403;
    }

    @Override // Z4.a_2.a_3
    public Object e(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "size":
                    // nextLong throws if the value is not an integer that fits in a long.
                    size = jsonReader.nextLong();
                    continue;
                case "uuid": {
                    // The uuid is Base64-decoded without line wrapping and turned into text with
                    // charset B_2.a; it is optional and never counted as missing.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                    uuid = new String(bytes, B_2.a);
                    continue;
                }
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        String missing;
        // Each absent required field adds its name, so an object holding only size fails with
        // "Missing required properties: baseAddress name".
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = MathUtils.concatStrings(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new Y4.o_2(baseAddress, size, name, uuid);
    }
}
