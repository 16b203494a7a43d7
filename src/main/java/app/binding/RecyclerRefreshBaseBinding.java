/*
 * Base binding for a home screen made of a swipe-to-refresh layout, a recycler and an included
 * text binding, plus a nullable view model set by subclasses. inflate builds it from the
 * home_1_fragment layout using the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;
import sc.stamp.briralix.R;

public abstract class RecyclerRefreshBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextBinding itemList;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Nullable
    public HomeViewModel viewModel;

    public RecyclerRefreshBaseBinding(Object _bindingComponent, View root, TextBinding itemList, RecyclerView recycler, SwipeRefreshLayout refreshLayout) {
        // Reserves six observed local fields, so a subclass can track up to six observables, such
        // as LiveData taken from the view model.
        super(_bindingComponent, root, 6);
        this.itemList = itemList;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static RecyclerRefreshBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root, so root must then be
        // non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_1_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
