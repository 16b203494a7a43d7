/*
 * Declares the image, title and button of a home list row, plus the model and handler a subclass
 * stores through setModel and setHandler. bind fetches the binding of an already inflated view
 * through DataBindingUtil, whose generic result is typed by the return.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class BaseHomeItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ImageView image;

  public final MaterialTextView titleView;

  public final MaterialButton button;

  public HomeModel mModel;

  public HomeViewModel mHandler;

  public BaseHomeItemBinding(Object _bindingComponent, View _root,
      ImageView image, MaterialTextView titleView, MaterialButton button) {
    // Zero observable local fields, so rebinds are driven only by the two setters.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.titleView = titleView;
    this.button = button;
  }

  public abstract void setHandler(HomeViewModel handler);

  public abstract void setModel(HomeModel model);

    @NonNull
    public static BaseHomeItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
