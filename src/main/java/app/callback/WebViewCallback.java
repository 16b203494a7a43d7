package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;

import com.google.android.material.navigation.NavigationBarView;

import sc.stamp.briralix.model.shopify.WebViewMode;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

import app.template.handlers.FileChooserHelper;
import app.template.handlers.WebPageFragment;

public final class WebViewCallback implements Y3.a_2.f_2, Y3.a_2.e_2, androidx.activity.result.a_2, NavigationBarView.a_2 {
    public final int kind;
    public final Object owner;

    public WebViewCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void b(Object result) {
        int kind = this.kind;
        ActivityResult versionResult = (ActivityResult) result;
        switch (kind) {
            // Any kind other than 2 routes by the fragment's web view mode; unmapped modes do
            // nothing.
            default:
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                i7.Intrinsics.f(shopifyWebViewFragment, "this$0");
                WebViewMode webViewOperation = shopifyWebViewFragment.getWebViewMode();
                switch (ShopifyWebViewFragment.a_2.$SwitchMap$sc$stamp$briralix$model$shopify$WebViewMode[webViewOperation.ordinal()]) {
                    case 1:
                    case 2:
                        shopifyWebViewFragment.getViewModel().handleResult();
                        break;
                    case 3:
                        shopifyWebViewFragment.getViewModel().handleAlternateResult();
                        break;
                    default:
                        break;
                }
                return;
            case 2:
                WebPageFragment webPageFragment = (WebPageFragment) this.owner;
                i7.Intrinsics.f(webPageFragment, "this$0");
                i7.Intrinsics.c(versionResult);
                FileChooserHelper fileChosen = webPageFragment.fileChooser;
                fileChosen.getClass();
                // An empty array is delivered unless the chooser returned RESULT_OK with a URI
                Uri[] fileURIs = new Uri[0];
                // -1 is RESULT_OK; the intent's data wins, otherwise the URI prepared before
                // launch is used.
                if (versionResult.x == -1) {
                    Intent intent = versionResult.y;
                    Uri selected;
                    if (intent != null && (selected = intent.getData()) != null) {
                        fileURIs = new Uri[]{selected};
                    } else {
                        Uri uri = fileChosen.pendingUri;
                        if (uri != null) {
                            fileURIs = new Uri[]{uri};
                        }
                    }
                }
                ValueCallback<Uri[]> callback = fileChosen.filePathCallback;
                if (callback != null) {
                    // The web view receives an empty array, never null, from this path.
                    callback.onReceiveValue(fileURIs);
                }
                // The callback is cleared so it is called at most once per chooser request.
                fileChosen.filePathCallback = null;
                return;
        }
    }
}
