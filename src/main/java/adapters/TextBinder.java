/*
 * Sets a TextView's text only when it differs; null counts as unchanged when the view is already
 * empty.
 */
package adapters;

import android.widget.TextView;

public final class TextBinder {
   private TextBinder() {
   }

   public static void setText(TextView view, CharSequence text) {
      CharSequence oldText = view.getText();
      if (text == oldText || (text == null && oldText.length() == 0)) {
         return;
      }
      view.setText(text);
   }
}
