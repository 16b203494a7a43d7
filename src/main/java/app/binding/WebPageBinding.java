package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.RootProvider;

/**
 * Holds the views of a web page screen: two web views, a progress bar and a refresh layout inside
 * a constraint root.
 */
public final class WebPageBinding implements RootProvider {
   @NonNull
   public final WebView backupWebView;

   @NonNull
   public final FrameLayout container;

   @NonNull
   public final ProgressBar progress;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final WebView webView;

   public WebPageBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull ProgressBar progress, @NonNull WebView webView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull WebView backupWebView) {
      this.root = root;
      this.container = container;
      this.progress = progress;
      this.webView = webView;
      this.refreshLayout = refreshLayout;
      this.backupWebView = backupWebView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
