/*
 * Serves as both a swipe-refresh listener and a task-completion listener over one owner object.
 * onRefresh has only the default branch, so every kind reloads the owner's backup web view;
 * onComplete ignores the task's outcome and cancels the owner as a scheduled future.
 */
package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

import app.binding.WebPageBinding;

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Object> {
    public final int kind;
    public final Object owner;

    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            // Reloads the backup web view of the Shopify fragment.
            default:
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                WebPageBinding webPageBinding = shopifyWebViewFragment.getBinding();
                webPageBinding.backupWebView.reload();
                return;
        }
    }

    /**
     * cancel(false) lets a run already in progress finish instead of interrupting it.
     */
    @Override
    public void onComplete(Task<Object> task) {
        ((ScheduledFuture) this.owner).cancel(false);
    }
}
