package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * Base for a header, a list and a swipe refresh layout, with one handler.
 */
public abstract class BaseRecyclerSwipeListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextBinding header;

  public final RecyclerView list;

  public HomeViewModel mHandler;

  public final SwipeRefreshLayout refreshLayout;

  public BaseRecyclerSwipeListBinding(Object _bindingComponent, View _root,
      TextBinding header, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    // Six observed fields are for the subclass to use.
    super(_bindingComponent, _root, 6);
    this.header = header;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides which views the handler drives.
   */
  public abstract void setHandler(HomeViewModel handler);
}
