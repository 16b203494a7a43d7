/*
 * Abstract data binding for a swipe-to-refresh recycler layout with an included header binding. It
 * stores a link listener set by a subclass and offers an inflate factory for one fixed layout.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
   public static final int NONE;

   @NonNull
   public final TextBinding header;

   public HomeViewModel mLinkListener;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   static {
      NONE = 0;
   }

   public RecyclerRefreshBinding(Object bindingComponent, View root, TextBinding header, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      // Reserves six observable local field slots for the concrete subclass.
      super(bindingComponent, root, 6);
      this.header = header;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   public abstract void setLinkListener(@Nullable HomeViewModel linkListener);

    /** The view model, under the name the home fragments set it by. */
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Only forwards the call, so setting the view model and setting the link listener have the
        // same effect.
        setLinkListener(viewModel);
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default data binding component. With attachToRoot false, the caller
        // must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.home_3_fragment, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
