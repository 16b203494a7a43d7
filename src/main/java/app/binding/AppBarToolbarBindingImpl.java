/*
 * Binds a toolbar layout to two values, a back flag and a title string, held in the base class's
 * mShowBack and mTitle. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings then takes and clears the bits in one locked step and updates
 * only the logo properties those bits touch. invalidateAll sets the full-rebind bit, which both
 * update masks include, so the first pass after construction applies every value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.support.ImageUtilsKt;

public final class AppBarToolbarBindingImpl extends ToolbarBinding {
   /**
    * Keys handed to mapBindings so that it places the matching views in slots 2 and 3 of the views
    * array; the constructor uses slot 3 as the toolbar.
    */
   public static final SparseIntArray includedViewIds = new SparseIntArray();

   @NonNull
   public final ImageView logo;

   public long dirtyFlags;

   static {
      includedViewIds.put(2131230858, 2);
      includedViewIds.put(2131231376, 3);
   }

   public AppBarToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, includedViewIds));
   }

   private AppBarToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
      super(bindingComponent, root, (MaterialToolbar)views[3]);
      this.dirtyFlags = -1L;
      ((LinearLayoutCompat)views[0]).setTag(null);
      this.logo = (ImageView)views[1];
      this.logo.setTag(null);
      this.setRootTag(root);
      // Replaces the -1 set above with just the full-rebind bit and schedules the first binding
      // pass.
      this.invalidateAll();
   }

   @Override
   public final void setTitle(@Nullable String title) {
      this.mTitle = title;
      // The lock pairs with executeBindings, which reads and clears the flags under the same
      // monitor, so a bit set here during a pass is kept for the next pass.
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(12);
      this.requestRebind();
   }

   // Dirty bits: 1 = show back, 2 = title, 4 = full rebind.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean showBack = this.mShowBack;
      String title = this.mTitle;
      // Mask 5 is the back bit plus the full-rebind bit. After setShowBack(false), flags is 1 and
      // 1 & 5 = 1, so the logo is set to GONE (8); after setShowBack(true) it is set to VISIBLE
      // (0).
      long showBackChanged = flags & 5L;
      int visibility = 0;
      if (showBackChanged != 0L) {
         if (showBackChanged != 0L) {
            flags |= showBack ? 16L : 8L;
         }

         if (!showBack) {
            visibility = 8;
         }
      }

      // Mask 6 is the title bit plus full rebind. A setTitle alone (flags 2) passes the title to
      // loadImage on the logo but leaves its visibility untouched, since 2 & 5 = 0.
      long titleChanged = 6L & flags;
      if ((flags & 5L) != 0L) {
         this.logo.setVisibility(visibility);
      }

      if (titleChanged != 0L) {
         ImageUtilsKt.loadImage(this.logo, title);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setShowBack(boolean showBack) {
      this.mShowBack = showBack;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(9);
      this.requestRebind();
   }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.title == variableId) {
            setTitle((String) variable);
        } else if (sc.stamp.briralix.BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
