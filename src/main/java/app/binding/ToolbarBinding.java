/*
 * Abstract toolbar binding that keeps the back flag and the title as plain fields for a subclass
 * to set and bind, and inflates its layout with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import sc.stamp.briralix.R;

public abstract class ToolbarBinding extends ViewDataBinding {
   public static final int NONE;

   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Written by the subclass's setShowBack and read in its executeBindings; it is false until set.
    */
   public boolean mShowBack;

   public String mTitle;

   static {
      NONE = 0;
   }

   public ToolbarBinding(Object bindingComponent, View root, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }

   public abstract void setTitle(@Nullable String title);

   public abstract void setShowBack(boolean showBack);

   @NonNull
   public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent with attach false, so the caller must add the returned root to a view
      // hierarchy.
      return ViewDataBinding.inflateInternal(inflater, R.layout.social_plus_profile_register_activity, null, false, DataBindingUtil.getDefaultComponent());
   }
}
