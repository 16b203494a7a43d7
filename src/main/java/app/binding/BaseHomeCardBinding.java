/*
 * Declares the card, image and title views of a home card, along with the model and handler it
 * shows. How setModel and setHandler store those values and ask for a rebind is left to a
 * subclass. bind looks up, through DataBindingUtil, the binding of a view that is already
 * inflated.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class BaseHomeCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView card;

  public final ImageView image;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  public BaseHomeCardBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ImageView image, TextView title) {
    // Zero observable local fields, so this binding redraws only when its setters are called.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
    this.title = title;
  }

  public final TextView title;

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setModel(HomeModel model);

    @NonNull
    public static BaseHomeCardBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
