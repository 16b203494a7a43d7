/*
 * Holds a layout's root LinearLayout together with its text view and button; bind finds the two
 * child views by id.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sc.stamp.briralix.R;

/**
 * Views of the notice bar shown over outside web pages: a text and a button.
 */
public final class BannerIndicator implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView textView;

   @NonNull
   public final Button button;

   /**
    * Takes views that have already been found. bind builds one from an inflated layout.
    */
   public BannerIndicator(@NonNull LinearLayout root, @NonNull TextView textView, @NonNull Button button) {
      this.root = root;
      this.textView = textView;
      this.button = button;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BannerIndicator bind(@NonNull View root) {
      // Expects root to be a LinearLayout that contains views with the ids textView and button.
      return new BannerIndicator((LinearLayout) root, root.findViewById(R.id.textView), root.findViewById(R.id.button));
   }
}
