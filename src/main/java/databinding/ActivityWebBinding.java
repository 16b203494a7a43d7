/*
 * Inflates activity_web and keeps its root LinearLayout, title view and toolbar as final fields,
 * so a screen can set the centred title and the toolbar without further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.R;

/**
 * Views of the in-app web screen: a toolbar with a centred title above the nav host.
 */
public final class ActivityWebBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final MaterialTextView titleView;

   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Takes views that have already been found; inflate is the usual way to build one, looking up
    * each view by id.
    */
   public ActivityWebBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleView, @NonNull MaterialToolbar toolbar) {
      this.root = root;
      this.titleView = titleView;
      this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_web, parent, attachToParent);
      // The root is cast to LinearLayout, so the layout's top view must be one; titleView and
      // toolbar are found by id beneath it.
      return new ActivityWebBinding((LinearLayout) root, root.findViewById(R.id.titleView), root.findViewById(R.id.toolbar));
   }
}
