package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.template.handlers.WebPageFragment;
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment;

/**
 * One class serves several refresh callers; kind picks the branch inside onRefresh, and owner must
 * match the type that branch casts to.
 */
public final class ForwardingCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public ForwardingCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            // Any kind other than 2 lands here and reloads the web page fragment.
            default:
                WebPageFragment webPageFragment = (WebPageFragment) this.owner;
                webPageFragment.reload();
                return;
            case 2:
                VeldeNorWebViewFragment veldeNorWebViewFragment = (VeldeNorWebViewFragment) this.owner;
                veldeNorWebViewFragment.getBinding().webView.reload();
                return;
        }
    }
}
