/*
 * Serves three callback interfaces, casting target to a different type in each. c turns a Bundle
 * result into a string or an IOException, e calls c() on an o3.n_2's i field and returns null, and
 * g applies a ColorSpace.Rgb's OETF.
 */
package app.util;

import android.graphics.ColorSpace;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * Shared callback holder; what {@code target} holds depends on which interface method is called.
 */
public final class TokenResponder implements a0.h_2, q3.a_2.a_3, i4.a_2 {
   public final Object target;

   public TokenResponder(Object target) {
      this.target = target;
   }

   @Override
   public Object c(i4.g_2 result) throws IOException {
      Bundle bundle = (Bundle)result.j();
      String value;
      if (bundle == null) {
         throw new IOException("SERVICE_NOT_AVAILABLE");
      } else {
         // The first non-null of registration_id, then unregistered, is returned; error is
         // consulted only when both are missing.
         value = bundle.getString("registration_id");
         if (value == null) {
            value = bundle.getString("unregistered");
            if (value == null) {
               value = bundle.getString("error");
               // RST maps to INSTANCE_ID_RESET; any other error text becomes the exception
               // message.
               if ("RST".equals(value)) {
                  throw new IOException("INSTANCE_ID_RESET");
               } else if (value != null) {
                  throw new IOException(value);
               } else {
                  String bundleText = String.valueOf(bundle);
                  // 21 is the length of the prefix text; the new Throwable adds a stack trace to
                  // the log.
                  Log.w("FirebaseMessaging", (new StringBuilder(bundleText.length() + 21)).append("Unexpected response: ").append(bundleText).toString(), new Throwable());
                  throw new IOException("SERVICE_NOT_AVAILABLE");
               }
            }
         }

         return value;
      }
   }

   @Override
   public Object e() {
      ((o3.n_2)this.target).i.c();
      return null;
   }

   @Override
   public double g(double value) {
      ColorSpace colorSpace = (ColorSpace)this.target;
      i7.l_2.f(colorSpace, "$this_composeColorSpace");
      return ((ColorSpace.Rgb)colorSpace).getOetf().applyAsDouble(value);
   }
}
