/*
 * Bundles unrelated single-method implementations with a few static helpers, and no state is
 * shared between them. a tests that a string is non-empty. b reacts to a permission result. c
 * classifies the device form factor from package-manager features. d delegates component creation
 * to the Firebase installations registrar. e reads one JSON object into a filename-and-contents
 * record.
 */
package app.device;

import J.T0_2;

import app.briralix.Briralix;

import android.content.Context;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;

import sc.stamp.briralix.template.ui.TemplateActivity;

import i7.Intrinsics;

public final class DeviceTypeDetector implements m.a_2, x5.f_2.a_2, Z4.a_2.a_3, Q4.d_2, androidx.activity.result.a_2 {

    public static d8.c_2 combineChain(d8.c_2 first, d8.c_2 second, d8.c_2 third) {
        return first.n().a(second).a(third);
    }

    /**
     * Returns the builder's whole contents, not only the appended part: a builder holding "ab"
     * with str "c" and c 'd' yields "abcd".
     */
    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static void dispatchAndHandle(int i, Q.a_2 composableLambda, T0_2 composeContentLambda, J.i_2 composer, int i2) {
        composableLambda.Y(composeContentLambda, composer, i);
        composer.h(i2);
    }

    @Override
    public Object a(Object obj) {
        // True for any non-empty string, so "" gives false; a non-String argument fails the cast.
        return Boolean.valueOf(((String) obj).length() > 0);
    }

    @Override // androidx.activity.result.a_2
    public void b(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = TemplateActivity.flags;
        Intrinsics.c(bool);
        // Only a true result reaches onPermissionGranted on the shared instance; false does
        // nothing.
        if (bool.booleanValue()) {
            Briralix.Companion.getInstance().onPermissionGranted();
        }
    }

    @Override
    public String c(Context context) {
        // Features are tested in the fixed order television, watch, automotive, embedded, and the
        // first match wins, so a device reporting both television and watch gets "tv"; a device
        // with none of them gets the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override // Q4.d_2
    public Object d(Q4.v_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override // Z4.a_2.a_3
    public Object e(JsonReader jsonReader) throws IOException {
        // Keys may arrive in any order and unknown keys are skipped; a repeated key keeps its last
        // value.
        byte[] decode;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                } else {
                    // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                    // IllegalArgumentException rather than return null.
                    decode = Base64.decode(jsonReader.nextString(), 2);
                    if (decode == null) {
                        throw new NullPointerException("Null contents");
                    }
                    bArr = decode;
                }
            } else {
                str = jsonReader.nextString();
                if (str == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        jsonReader.endObject();
        // Builds the list of absent fields, so an object with neither key fails with "Missing
        // required properties: filename contents".
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = str2.concat(" contents");
        }
        if (str2.isEmpty()) {
            return new Y4.g_2(bArr, str);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }
}
