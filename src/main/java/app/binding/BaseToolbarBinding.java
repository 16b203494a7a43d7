/*
 * Declares a toolbar with an icon and a title view whose content comes from a
 * TemplateAppMetaViewModel. A subclass stores that view model in setViewModel, and getViewModel
 * reads it back. inflate builds the toolbar from the auth_activity layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.account.ui.TemplateAppMetaViewModel;
import sc.stamp.briralix.R;

public abstract class BaseToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ImageView icon;

  public final MaterialTextView titleView;

  public final MaterialToolbar toolbar;

  public TemplateAppMetaViewModel mViewModel;

  public BaseToolbarBinding(Object _bindingComponent, View _root,
      ImageView icon, MaterialTextView titleView, MaterialToolbar toolbar) {
    // Declares one observable local field to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(TemplateAppMetaViewModel viewModel);

  public TemplateAppMetaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so this call does not add the returned root to
    // any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.auth_activity, null, false, DataBindingUtil.getDefaultComponent());
  }
}
