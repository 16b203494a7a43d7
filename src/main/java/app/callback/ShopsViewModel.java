/*
 * Bridges Android permission and task results back to the web views and requests that wait on
 * them. For a Boolean runtime permission result, the captured fragment's chrome client holds one
 * pending web PermissionRequest. That request is granted for all its resources or denied, then
 * cleared. onComplete ignores kind and completes the captured location request's result source
 * once the Play services task finishes, whatever the task's outcome.
 */
package app.callback;

import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.messaging.LocationRequester;
import app.template.handlers.CameraPermissionHandler;
import app.ui.web.AppChromeClient;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment;

/**
 * Same kind-and-captured dispatch as the login handler; kind 2 expects a VeldeNorWebViewFragment
 * and any other kind a ShopifyWebViewFragment.
 */
public final class ShopsViewModel implements ActivityResultCallback<Boolean>, OnCompleteListener {
    /**
     * Chooses the fragment type in onActivityResult; onComplete never reads it.
     */
    public final int kind;
    /**
     * Cast differently per callback: a fragment in onActivityResult, a LocationRequester.Request
     * in onComplete. An instance therefore works only for the callback its value fits.
     */
    public final Object captured;

    public ShopsViewModel(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        switch (this.kind) {
            case 2:
                Boolean bool = (Boolean) obj;
                VeldeNorWebViewFragment veldeNorWebViewFragment = (VeldeNorWebViewFragment) this.captured;
                AppChromeClient chromeClient = veldeNorWebViewFragment.getChromeClient();
                // Unboxing throws NullPointerException if a null result is delivered.
                boolean booleanValue = bool.booleanValue();
                // The chrome client is created lazily on first access, and its single pending web
                // permission request is answered with the runtime permission result.
                CameraPermissionHandler.PendingPermissionHolder pendingRequest = chromeClient.getPermissionHandler().getRequestHolder();
                if (booleanValue) {
                    PermissionRequest permissionRequest = pendingRequest.request;
                    if (permissionRequest != null) {
                        String[] resources = permissionRequest.getResources();
                        // A null resource list is granted as an empty array rather than passed
                        // through.
                        permissionRequest.grant(resources == null ? new String[0] : resources);
                    }
                    // The holder is cleared on grant and deny alike, so a later result with no new
                    // request finds null and does nothing.
                    pendingRequest.request = null;
                    return;
                }
                PermissionRequest permissionRequest2 = pendingRequest.request;
                if (permissionRequest2 != null) {
                    permissionRequest2.deny();
                }
                pendingRequest.request = null;
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.captured;
                // Same handling as kind 2, but through the Shopify fragment's chrome client.
                AppChromeClient chromeClient2 = shopifyWebViewFragment.getWebChromeClient();
                boolean booleanValue2 = bool2.booleanValue();
                CameraPermissionHandler.PendingPermissionHolder pendingRequest2 = chromeClient2.getPermissionHandler().getRequestHolder();
                if (booleanValue2) {
                    PermissionRequest permissionRequest3 = pendingRequest2.request;
                    if (permissionRequest3 != null) {
                        String[] resources2 = permissionRequest3.getResources();
                        permissionRequest3.grant(resources2 == null ? new String[0] : resources2);
                    }
                    pendingRequest2.request = null;
                    return;
                }
                PermissionRequest permissionRequest4 = pendingRequest2.request;
                if (permissionRequest4 != null) {
                    permissionRequest4.deny();
                }
                pendingRequest2.request = null;
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        ((LocationRequester.Request) this.captured).resultSource.trySetResult(null);
    }
}
