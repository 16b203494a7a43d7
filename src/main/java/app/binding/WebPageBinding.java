/*
 * Hand-written view binding for a web page layout. inflate loads the layout, looks up the
 * container, the progress bar, two web views and the refresh layout by id, and stores them in
 * final fields for the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import sc.stamp.briralix.R;

public final class WebPageBinding implements ViewBinding {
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

   @NonNull
   public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.web_page, parent, attachToParent);
      // findViewById is generic, so each lookup is cast to the matching constructor parameter
      // type, and a lookup returns null when its id is absent from the inflated tree. The inflated
      // view is cast to ConstraintLayout, so the layout's top view must be one.
      return new WebPageBinding((ConstraintLayout) root, root.findViewById(R.id.container), root.findViewById(R.id.progress), root.findViewById(R.id.webView), root.findViewById(R.id.refreshLayout), root.findViewById(R.id.backupWebView));
   }
}
