/*
 * Declares the card, image, title and subtitle views of a two-line home card, together with its
 * model and handler. A subclass stores those and rebinds through setModel and setHandler. bind
 * attaches to a view inflated from home_6_item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class BaseHomeCardDualTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView card;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  public BaseHomeCardDualTextBinding(Object _bindingComponent, View _root,
      MaterialCardView card, TextView titleView, ImageView image, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.titleView = titleView;
    this.image = image;
    this.subtitleView = subtitleView;
  }

  public final TextView titleView;

  public final ImageView image;

  public final TextView subtitleView;

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setModel(HomeModel model);

  @NonNull
  public static BaseHomeCardDualTextBinding bind(@NonNull View view) {
    // The binding returned for home_6_item is cast to this class, so that layout's binding must
    // extend it.
    return (BaseHomeCardDualTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_6_item);
  }
}
