/*
 * When a launched activity returns, tells the owning Shopify fragment's view model that the access
 * token was obtained, choosing the call by the fragment's current web view mode; the result's code
 * and data are not read.
 */
package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import sc.stamp.briralix.model.shopify.WebViewMode;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

public final class WebViewCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    public WebViewCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            // Routes by the fragment's web view mode.
            default:
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                WebViewMode webViewOperation = shopifyWebViewFragment.getWebViewMode();
                // REGISTRATION and LOGIN share the plain notification, SHOPPING uses the shopping
                // variant, and any other mode does nothing; a null mode would throw
                // NullPointerException at this switch.
                switch (webViewOperation) {
                    case REGISTRATION:
                    case LOGIN:
                        shopifyWebViewFragment.getViewModel().onStampsAccessTokenTaken();
                        break;
                    case SHOPPING:
                        shopifyWebViewFragment.getViewModel().onStampsAccessTokenTakenWithShopping();
                        break;
                    default:
                        break;
                }
                return;
        }
    }
}
