/*
 * Declares a home screen made of an included header binding, a RecyclerView and a
 * SwipeRefreshLayout, driven by one HomeViewModel that a subclass sets through setHandler.
 * getHandler and getRecyclerView expose that state to callers, and inflate builds the whole screen
 * from home_6_fragment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class BaseRecyclerListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextBinding header;

  public final RecyclerView list;

  public HomeViewModel mHandler;

  public final SwipeRefreshLayout refreshLayout;

  public BaseRecyclerListBinding(Object _bindingComponent, View _root,
      TextBinding header, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    // Tells ViewDataBinding to track six observable local fields.
    super(_bindingComponent, _root, 6);
    this.header = header;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHandler(HomeViewModel handler);

  public HomeViewModel getHandler() {
    return mHandler;
  }

  /** The list, under the name the home meta observers use. */
  public RecyclerView getRecyclerView() {
    return list;
  }

  public static BaseRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates home_6_fragment under root with the default binding component, passing attachToRoot
    // through unchanged.
    return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_6_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
