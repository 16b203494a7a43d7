/*
 * Abstract binding with the same shape as the other refresh-list bindings (an included text
 * binding, a recycler, a swipe-to-refresh layout and a nullable view model), tied to the
 * home_10_fragment layout through inflate.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final TextBinding itemList;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Nullable
    public HomeViewModel viewModel;

    public RecyclerRefreshBinding2(Object _bindingComponent, View root, TextBinding itemList, RecyclerView recycler, SwipeRefreshLayout refreshLayout) {
        // Reserves six observed local fields for a subclass to register observables from the view
        // model.
        super(_bindingComponent, root, 6);
        this.itemList = itemList;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component; with attachToRoot true, the new view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_10_fragment, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
