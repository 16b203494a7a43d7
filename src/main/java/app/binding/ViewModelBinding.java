/*
 * Base binding that holds a nullable HomeViewModel stored by subclasses through setViewModel; the
 * local field count is passed to ViewDataBinding unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {

    @Nullable
    public HomeViewModel viewModel;

    public ViewModelBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
