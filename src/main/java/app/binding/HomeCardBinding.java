/*
 * Abstract data binding for a home card with an image, a title and a clickable container. It holds
 * the two bound variables, model and link listener; a concrete subclass fills them through the
 * abstract setters and reads them when binding or handling clicks.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeCardBinding extends ViewDataBinding {
   public static final int NONE;

   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final ImageView image;

   public HomeViewModel mLinkListener;

   public HomeModel mModel;

   @NonNull
   public final MaterialTextView title;

   static {
      NONE = 0;
   }

   public HomeCardBinding(Object bindingComponent, View root, ImageView image, ConstraintLayout container, MaterialTextView title) {
      // Passes zero observable local fields, so this binding expects no field change
      // notifications.
      super(bindingComponent, root, 0);
      this.image = image;
      this.container = container;
      this.title = title;
   }

   public abstract void setLinkListener(@Nullable HomeViewModel linkListener);

   public abstract void setModel(@Nullable HomeModel model);

    @NonNull
    public static HomeCardBinding bind(@NonNull View view) {
        // Asks DataBindingUtil for the binding of the view's layout. The generic result is cast to
        // this type by inference, so the view must come from a layout bound to this class.
        return DataBindingUtil.bind(view);
    }

    @Nullable
    public HomeViewModel getLinkListener() {
        return mLinkListener;
    }

    @Nullable
    public HomeModel getModel() {
        return mModel;
    }
}
