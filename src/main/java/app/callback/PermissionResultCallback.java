package app.callback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;

import java.util.Iterator;
import java.util.Map;

import sc.stamp.briralix.model.shopify.RegistrationStateMachine;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

import app.template.handlers.FileChooserHelper;
import app.template.handlers.WebPageFragment;

public final class PermissionResultCallback implements Y3.a_2.g_2, Y3.a_2.d_2, Q4.d_2, o5.a_2.a_3, q3.a_2.a_3, androidx.activity.result.a_2 {
    public final int kind;
    public final Object owner;

    public PermissionResultCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void f(o5.b_2 provider) {
        T4.c_2 proxy = (T4.c_2) this.owner;
        proxy.getClass();
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        T4.a_2 component = (T4.a_2) provider.get();
        // Storing the component makes the native component visible to later readers of proxy.b.
        proxy.b.set(component);
    }

    @Override
    public Object d(Q4.v_2 type) {
        return this.owner;
    }

    @Override
    public Object e() {
        return ((p3.c_2) this.owner).a();
    }

    @Override
    public void b(Object result) {
        int kind = this.kind;
        switch (kind) {
            // Any kind other than 5 forwards the sign-in result; a null state machine drops the
            // event.
            default:
                ActivityResult activityResult = (ActivityResult) result;
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                i7.Intrinsics.f(shopifyWebViewFragment, "this$0");
                // -1 is RESULT_OK; every other result code reports the link as failed.
                if (activityResult.x == -1) {
                    D6.a_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().stateMachine;
                    if (stateMachine != null) {
                        stateMachine.c(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken.INSTANCE);
                    }
                } else {
                    D6.a_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().stateMachine;
                    if (stateMachine != null) {
                        stateMachine.c(RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed.INSTANCE);
                    }
                }
                return;
            case 5:
                // Opens the chooser only when every requested permission was granted
                Map<String, Boolean> map = (Map<String, Boolean>) result;
                WebPageFragment webPageFragment = (WebPageFragment) this.owner;
                i7.Intrinsics.f(webPageFragment, "this$0");
                Context context = webPageFragment.Z();
                FileChooserHelper fileChoosed = webPageFragment.fileChooser;
                androidx.fragment.app.i_2 launcher = webPageFragment.chooserLauncher;
                i7.Intrinsics.f(launcher, "launcher");
                // An empty result map counts as granted and goes straight to the chooser.
                if (!map.isEmpty()) {
                    java.util.Set entries = map.entrySet();
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry permissions = (Map.Entry) iterator.next();
                        Object value = permissions.getValue();
                        Boolean granted = (Boolean) value;
                        boolean isGranted = granted;
                        // One denial returns null to the web view, clears the callback and pending
                        // URI, and opens no chooser.
                        if (!isGranted) {
                            ValueCallback<Uri[]> callback = fileChoosed.filePathCallback;
                            if (callback != null) {
                                callback.onReceiveValue(null);
                            }
                            fileChoosed.filePathCallback = null;
                            fileChoosed.pendingUri = null;
                            return;
                        }
                    }
                }
                fileChoosed.openChooser(context, (androidx.activity.result.b_2) launcher);
                return;
        }
    }
}
