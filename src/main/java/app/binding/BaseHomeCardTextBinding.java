/*
 * Declares the card, image and Material title view of a single-text home card, plus the model and
 * handler a subclass binds into them via setModel and setHandler. bind wraps a view inflated from
 * home_6_header_item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class BaseHomeCardTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView card;

  public final ImageView image;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  public BaseHomeCardTextBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ImageView image, MaterialTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
    this.titleView = titleView;
  }

  public final MaterialTextView titleView;

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setModel(HomeModel model);

  @NonNull
  public static BaseHomeCardTextBinding bind(@NonNull View view) {
    // Casts the binding looked up for home_6_header_item, so that layout's binding has to be a
    // subclass of this one.
    return (BaseHomeCardTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_6_header_item);
  }
}
