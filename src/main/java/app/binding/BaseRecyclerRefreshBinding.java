/*
 * Declares a home screen with an included header binding, a RecyclerView and a SwipeRefreshLayout,
 * tied to a HomeViewModel that a subclass stores through setHandler. setViewModel is an alias that
 * forwards to setHandler. getRecyclerView exposes the list, and inflate builds the screen from
 * home_5_fragment.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class BaseRecyclerRefreshBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextBinding header;

  public final RecyclerView list;

  public HomeViewModel mHandler;

  public final SwipeRefreshLayout refreshLayout;

  public BaseRecyclerRefreshBinding(Object _bindingComponent, View _root,
      TextBinding header, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    // ViewDataBinding is told to track six observable local fields here.
    super(_bindingComponent, _root, 6);
    this.header = header;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHandler(HomeViewModel handler);

    /** The list, under the name home layout 5's meta observer uses. */
    public RecyclerView getRecyclerView() {
        return list;
    }

    /** The view model, under the name the home fragments set it by. */
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Null is forwarded too; how the value is stored is up to the subclass's setHandler.
        setHandler(viewModel);
    }

    @NonNull
    public static BaseRecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot is handed to inflateInternal as given.
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_5_fragment, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
