/*
 * Watches touches on a web view and turns on the fragment's pull-to-refresh layout only for
 * single-finger touches while the page is at its top. Multi-finger gestures and scrolling inside
 * the page therefore cannot start a refresh. The layout is looked up by id under the fragment's
 * root view on each event, and nothing changes when that view is absent.
 */
package app.template.handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sc.stamp.briralix.R;
import sc.stamp.briralix.template.ui.BriralixWebView;

public final class SwipeRefreshTouchListener implements View.OnTouchListener {
    public final BriralixWebView webView;
    public final WebPageFragment fragment;

    public SwipeRefreshTouchListener(WebPageFragment webPageFragment, BriralixWebView briralixWebView) {
        this.fragment = webPageFragment;
        this.webView = briralixWebView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        WebPageFragment fragment = this.fragment;
        BriralixWebView webView = this.webView;

        SwipeRefreshLayout swipeRefresh;
        View rootView = fragment.z0;
        if (rootView != null) {
            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        } else {
            swipeRefresh = null;
        }
        // Pull-to-refresh only with a single finger while the page is scrolled to the top
        if (swipeRefresh != null) {
            boolean isSinglePointer = event.getPointerCount() == 1;
            boolean isOnTop = webView.getScrollY() == 0;
            // E.g. scrollY 120 with one pointer disables refresh, and scrollY 0 with two pointers
            // disables it too; only scrollY 0 with one pointer enables it.
            swipeRefresh.setEnabled(isSinglePointer && isOnTop);
        }
        // Returning false lets the web view still scroll and handle the touch itself.
        return false;
    }
}
