/*
 * Inflates stores_ec_web_view and keeps its ConstraintLayout root, the web view, the refresh
 * layout around it and the progress bar as final fields that other classes read directly, for
 * example to show the progress bar or stop the refresh indicator.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sc.stamp.briralix.R;

/**
 * Views of the STORES EC web screen: a web view inside a refresh layout, with a progress bar on top.
 */
public final class StoresEcWebViewBinding implements ViewBinding {
   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   @NonNull
   public final WebView webView;

   /**
    * The parameter order differs from the field order: callers pass root, progressBar,
    * swipeRefresh and webView, in that order.
    */
   public StoresEcWebViewBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
      this.root = root;
      this.progressBar = progressBar;
      this.swipeRefresh = swipeRefresh;
      this.webView = webView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static StoresEcWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.stores_ec_web_view, parent, attachToParent);
      // The root must be a ConstraintLayout for the cast; the other three views are then found by
      // id beneath it.
      return new StoresEcWebViewBinding((ConstraintLayout) root, root.findViewById(R.id.progressBar), root.findViewById(R.id.swipeRefresh), root.findViewById(R.id.webView));
   }
}
