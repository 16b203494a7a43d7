/*
 * Binds a home model's image and title into a list item, and opens the model's link when either
 * the whole item or its action button is tapped. Two ClickDispatcher instances, with ids 1 and 2,
 * route taps back to onClick; both are attached only on a full rebind. Setters mark dirty bits and
 * request a rebind, and executeBindings clears the bits under the lock and redraws image and title
 * when the model bit or the full-rebind bit is set. The link listener is read only when a tap
 * happens.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.TextBinder;
import callback.ClickDispatcher;
import app.home.HomeViewModel;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;
import app.support.ImageUtilsKt;

public final class HomeItemBindingImpl extends HomeItemBinding implements ClickDispatcher.ClickCallback {
   @Nullable
   public final ClickDispatcher buttonListener;

   public long dirtyFlags;

   @NonNull
   public final ConstraintLayout rootLayout;

   @Nullable
   public final ClickDispatcher rootListener;

   public HomeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private HomeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
      super(bindingComponent, root, (ImageView)views[1], (MaterialTextView)views[2], (MaterialButton)views[3]);
      this.dirtyFlags = -1L;
      this.image.setTag(null);
      // Slot 0 of the mapped views is the layout root, which gets the item-wide click listener.
      this.rootLayout = (ConstraintLayout)views[0];
      this.rootLayout.setTag(null);
      this.title.setTag(null);
      this.actionButton.setTag(null);
      this.setRootTag(root);
      // Ids 2 and 1 are the sourceId values onClick receives for the button and the root layout
      // respectively.
      this.buttonListener = new ClickDispatcher(this, 2);
      this.rootListener = new ClickDispatcher(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void setLinkListener(@Nullable HomeViewModel linkListener) {
      this.mLinkListener = linkListener;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(17);
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      // Both known ids open the same link, and any other id is ignored. Nothing happens until both
      // the model and the listener are non-null.
      if (sourceId != 1) {
         if (sourceId == 2) {
            HomeModel model = this.mModel;
            HomeViewModel linkListener = this.mLinkListener;
            if (linkListener != null && model != null) {
               linkListener.openLink(model.getLink());
            }
         }
      } else {
         HomeModel model = this.mModel;
         HomeViewModel linkListener = this.mLinkListener;
         if (linkListener != null && model != null) {
            linkListener.openLink(model.getLink());
         }
      }

   }

   // Dirty bits: 1 = model, 2 = link listener, 4 = full rebind.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      HomeModel model = this.mModel;
      // Mask 5 is model bit 1 plus full-rebind bit 4. A link-listener change alone (flags 2) gives
      // 2 & 5 = 0, so no view is redrawn for it.
      long modelChanged = 5L & flags;
      String imageUrl = null;
      String titleText;
      if (modelChanged != 0L) {
         OriginalHome attributes;
         if (model != null) {
            attributes = model.getAttributes();
         } else {
            attributes = null;
         }

         if (attributes != null) {
            imageUrl = attributes.getImageUrl();
            titleText = attributes.getTitle();
         } else {
            titleText = null;
         }
      } else {
         titleText = null;
      }

      if (modelChanged != 0L) {
         ImageUtilsKt.loadImage(this.image, imageUrl);
         TextBinder.setText(this.title, titleText);
      }

      // Only the first pass after construction or after invalidateAll carries bit 4, so the
      // listeners are attached then and not on every model change.
      if ((flags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.rootListener);
         this.actionButton.setOnClickListener(this.buttonListener);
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
         // Replaces the pending bits rather than adding to them. Bit 4 lies in every mask in
         // executeBindings, so no pending update is lost.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setModel(@Nullable HomeModel model) {
      this.mModel = model;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.linkListener == variableId) {
            setLinkListener((HomeViewModel) variable);
        } else if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
