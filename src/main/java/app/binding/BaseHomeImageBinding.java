/*
 * Declares the card and image of an image home card, and the model and handler a subclass binds
 * through setModel and setHandler. bind wraps a view inflated from home_7_item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class BaseHomeImageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView card;

  public final ImageView image;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  public BaseHomeImageBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ImageView image) {
    // Registers no observable local fields, which leaves the setters as the only trigger for a
    // rebind.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
  }

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setModel(HomeModel model);

  @NonNull
  public static BaseHomeImageBinding bind(@NonNull View view) {
    // The result is cast, so home_7_item's binding must extend this class.
    return (BaseHomeImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_7_item);
  }
}
