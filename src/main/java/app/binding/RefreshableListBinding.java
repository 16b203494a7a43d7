/*
 * Declares the binding holder for a refreshable list screen: a header included as its own
 * TextBinding, a RecyclerView, a SwipeRefreshLayout and a bindable home view model read back
 * through getViewModel. inflate builds the screen layout through ViewDataBinding.inflateInternal
 * with the default binding component and attaches it to the given parent when attachToRoot is
 * true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class RefreshableListBinding extends ViewDataBinding {
    public static final int ZERO;

    @NonNull
    public final TextBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    public HomeViewModel mViewModel;

    static {
        ZERO = 0;
    }

    public RefreshableListBinding(Object _bindingComponent, View _root, TextBinding headerBinding, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        // This reserves six local field slots for observables that the concrete subclass
        // registers.
        super(_bindingComponent, _root, 6);
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        // Returns whatever mViewModel holds, which is null until something assigns it.
        return mViewModel;
    }

    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_9_fragment, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
