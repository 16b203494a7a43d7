/*
 * Abstract binding for a refresh-list screen holding an included text binding, a recycler and a
 * swipe-to-refresh layout, plus a nullable view model stored by subclasses. inflate builds it from
 * the home_2_fragment layout.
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

public abstract class RecyclerRefreshViewBinding extends ViewDataBinding {

    @NonNull
    public final TextBinding itemList;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Nullable
    public HomeViewModel viewModel;

    public RecyclerRefreshViewBinding(Object _bindingComponent, View root, TextBinding itemList, RecyclerView recycler, SwipeRefreshLayout refreshLayout) {
        // Six observed local fields are reserved, so a subclass can watch up to six observables.
        super(_bindingComponent, root, 6);
        this.itemList = itemList;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  public static RecyclerRefreshViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root receives the new view only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_2_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
