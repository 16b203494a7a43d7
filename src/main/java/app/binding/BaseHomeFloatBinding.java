/*
 * Declares the card and image of an image-only home tile with three bound variables: model,
 * handler and scale. A subclass sets each one through its abstract setter. bind wraps a view
 * inflated from home_8_item.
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

public abstract class BaseHomeFloatBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView card;

  public final ImageView image;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  /**
   * Held as a boxed Float, so unlike a float field it may hold null.
   */
  public Float mScale;

  public BaseHomeFloatBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ImageView image) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
  }

  public abstract void setModel(HomeModel model);

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setScale(Float scale);

  @NonNull
  public static BaseHomeFloatBinding bind(@NonNull View view) {
    // The cast assumes that home_8_item's binding extends this class.
    return (BaseHomeFloatBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_8_item);
  }
}
