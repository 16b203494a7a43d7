/*
 * Abstract data binding for a home list item with an image, a title and an action button. It holds
 * the model and the link listener, which a concrete subclass sets through the abstract setters and
 * reads during binding and clicks.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeItemBinding extends ViewDataBinding {
   public static final int NONE;

   @NonNull
   public final MaterialButton actionButton;

   @NonNull
   public final ImageView image;

   public HomeViewModel mLinkListener;

   public HomeModel mModel;

   @NonNull
   public final MaterialTextView title;

   static {
      NONE = 0;
   }

   public HomeItemBinding(Object bindingComponent, View root, ImageView image, MaterialTextView title, MaterialButton actionButton) {
      // Zero observable local fields: the bound values are plain fields, not observables.
      super(bindingComponent, root, 0);
      this.image = image;
      this.title = title;
      this.actionButton = actionButton;
   }

   public abstract void setLinkListener(@Nullable HomeViewModel linkListener);

   public abstract void setModel(@Nullable HomeModel model);

    @NonNull
    public static HomeItemBinding bind(@NonNull View view) {
        // Returns DataBindingUtil's binding for the view, cast by inference, so the view must come
        // from a layout bound to this class.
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
