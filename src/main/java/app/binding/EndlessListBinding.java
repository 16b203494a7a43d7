/*
 * Holds the views of a swipe-to-refresh list layout (a header binding, the refresh layout and an
 * endless recycler view), and getRoot hands back the stored root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sc.stamp.briralix.template.ui.EndlessRecyclerView;
import views.RootProvider;

public final class EndlessListBinding implements RootProvider {
   @NonNull
   public final EndlessRecyclerView endlessList;

   @NonNull
   public final TextBinding header;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final SwipeRefreshLayout root;

   public EndlessListBinding(@NonNull SwipeRefreshLayout root, @NonNull TextBinding header, @NonNull SwipeRefreshLayout refreshLayout, @NonNull EndlessRecyclerView endlessList) {
      this.root = root;
      this.header = header;
      this.refreshLayout = refreshLayout;
      this.endlessList = endlessList;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
