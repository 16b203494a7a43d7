package app.callback;

import android.content.Intent;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import app.lineapi.LineApiResponseCode;
import app.listeners.Listeners;
import app.logging.AppLog;
import app.messaging.TopicsSubscriber;
import app.messaging.WakeLockHolder;
import app.statemachine.StateMachine;
import app.sync.SyncGuard;
import app.tasks.OnCompleteListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.template.handlers.PermissionHandler;
import app.template.handlers.WebPageFragment;
import app.work.WorkUnit;
import sc.stamp.briralix.model.shopify.LoginStateMachine;
import sc.stamp.briralix.model.shopify.RegistrationStateMachine;
import sc.stamp.briralix.model.shopify.ShoppingStateMachine;
import sc.stamp.briralix.model.shopify.StateMachineType;
import sc.stamp.briralix.template.ui.TemplateActivity;
import sc.stamp.briralix.template.ui.account.LoginVeldeNorFragment;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

/**
 * One callback class serving several unrelated callers; kind picks the branch and captured holds
 * the object that branch casts to, so kind and captured must be paired correctly at construction
 * or the casts fail.
 */
public final class LoginStateHandler implements Listeners.ValueListener, Listeners.ResultListener, SyncGuard.CriticalSection, OnSuccessListener, OnCompleteListener, ActivityResultCallback {
    public final int kind;
    public final Object captured;

    public LoginStateHandler(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        String str = null;
        Object obj2 = this.captured;
        switch (this.kind) {
            // The result is whether the runtime permission was granted; the pending web permission
            // request is granted or denied to match.
            case 5:
                Boolean bool = (Boolean) obj;
                WebPageFragment webPageFragment = (WebPageFragment) obj2;
                boolean booleanValue = bool.booleanValue();
                // Only one request is pending at a time; it is cleared on both paths so a later
                // result cannot answer a stale request twice.
                PermissionHandler.PendingRequest pendingRequest = webPageFragment.permissionHelper.pending;
                if (booleanValue) {
                    PermissionRequest permissionRequest = pendingRequest.request;
                    if (permissionRequest != null) {
                        String[] resources = permissionRequest.getResources();
                        // getResources may return null, and grant is given an empty array instead
                        // of null.
                        permissionRequest.grant(resources == null ? new String[0] : resources);
                    }
                    pendingRequest.request = null;
                    return;
                }
                PermissionRequest permissionRequest2 = pendingRequest.request;
                if (permissionRequest2 != null) {
                    permissionRequest2.deny();
                }
                pendingRequest.request = null;
                return;
            // The activity result content is not read; any return from the launched screen
            // relaunches the template activity.
            case 6:
                ActivityResult activityResult = (ActivityResult) obj;
                Fragment fragment = (LoginVeldeNorFragment) obj2;
                int i = TemplateActivity.INITIAL_INDEX;
                TemplateActivity.Launcher.launch(fragment.Y(), true);
                return;
            // Every kind other than 5 and 6 lands here and expects an ActivityResult from the LINE
            // login screen plus a ShopifyWebViewFragment.
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) obj2;
                Intent intent = activityResult2.y;
                LineLoginResult loginResult;
                // A missing intent or missing extra becomes an error result, so the code below
                // always has a non-null loginResult to inspect.
                if (intent == null) {
                    loginResult = LineLoginResult.b("Callback intent is null");
                } else {
                    int ignored = LineAuthenticationActivity.W;
                    loginResult = (LineLoginResult) intent.getParcelableExtra("authentication_result");
                    if (loginResult == null) {
                        loginResult = LineLoginResult.b("Authentication result is not found.");
                    }
                }
                LineApiResponseCode responseCode = loginResult.responseCode;
                // Ordinal 0 is treated as success and ordinals 1 to 5 as failure or cancel; any
                // other code is ignored with no state change.
                int ordinal = responseCode.ordinal();
                // Branch index of the active state machine type; stays -1 when there is none.
                int mappedType = -1;
                if (ordinal == 0) {
                    AppLog.INSTANCE.info("LINE Authentication succeed");
                    LineCredential lineCredential = loginResult.lineCredential;
                    LineAccessToken lineAccessToken;
                    // Either the credential or its token may be absent, in which case a null token
                    // is stored.
                    String accessToken = (lineCredential == null || (lineAccessToken = lineCredential.accessToken) == null) ? null : lineAccessToken.accessToken;
                    shopifyWebViewFragment.getViewModel().lineAccessToken.j(accessToken);
                    LineIdToken lineIdToken = loginResult.lineIdToken;
                    if (lineIdToken != null) {
                        str = lineIdToken.f0;
                    }
                    shopifyWebViewFragment.getViewModel().lineIdToken.j(str);
                    // The event goes only to the state machine of the flow currently active; with
                    // no type, or a machine not yet created, nothing happens.
                    StateMachineType type = shopifyWebViewFragment.getViewModel().getStateMachineType();
                    if (type != null) {
                        mappedType = ShopifyWebViewFragment.WhenMappings.$SwitchMap$sc$stamp$briralix$model$shopify$StateMachineType[type.ordinal()];
                    }
                    // Mapped values 1, 2 and 3 pick registration, login and shopping; other values
                    // drop the event.
                    if (mappedType == 1) {
                        StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().registrationStateMachine;
                        if (stateMachine != null) {
                            stateMachine.transition(RegistrationStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType == 2) {
                        StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect> stateMachine2 = shopifyWebViewFragment.getViewModel().loginStateMachine;
                        if (stateMachine2 != null) {
                            stateMachine2.transition(LoginStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType != 3) {
                        return;
                    } else {
                        StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect> stateMachine3 = shopifyWebViewFragment.getViewModel().shoppingStateMachine;
                        if (stateMachine3 != null) {
                            stateMachine3.transition(ShoppingStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    }
                }
                if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
                    AppLog.INSTANCE.warn("LINE Auth failure, code=" + responseCode);
                    // The active flow is looked up again so a failed login moves that same machine
                    // to its canceled or interrupted state.
                    StateMachineType type2 = shopifyWebViewFragment.getViewModel().getStateMachineType();
                    if (type2 != null) {
                        mappedType = ShopifyWebViewFragment.WhenMappings.$SwitchMap$sc$stamp$briralix$model$shopify$StateMachineType[type2.ordinal()];
                    }
                    if (mappedType == 1) {
                        StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine4 = shopifyWebViewFragment.getViewModel().registrationStateMachine;
                        if (stateMachine4 != null) {
                            stateMachine4.transition(RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType == 2) {
                        StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect> stateMachine5 = shopifyWebViewFragment.getViewModel().loginStateMachine;
                        if (stateMachine5 != null) {
                            stateMachine5.transition(LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType != 3) {
                        return;
                    } else {
                        StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect> stateMachine6 = shopifyWebViewFragment.getViewModel().shoppingStateMachine;
                        if (stateMachine6 != null) {
                            stateMachine6.transition(ShoppingStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Finishes the wakeful intent captured at construction once the task completes, whatever its
     * outcome.
     */
    @Override
    public final void onComplete(Task task) {
        WakeLockHolder.completeWakefulIntent((Intent) this.captured);
    }

    @Override
    public final Object execute() {
        return ((WorkUnit) this.captured).compute();
    }

    /**
     * Runs with the topics subscriber once it is ready; captured must be the FirebaseMessaging
     * instance.
     */
    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.captured;
        TopicsSubscriber topicsSubscriber = (TopicsSubscriber) obj;
        // Start a topic sync when auto-init is on, an operation is pending and no sync is running.
        if (firebaseMessaging.autoInit.isEnabled() && topicsSubscriber.store.getNextTopicOperation() != null) {
            boolean syncScheduledOrRunning;
            // The flag is read under the subscriber's lock, which keeps a second immediate sync
            // from being queued while one is already scheduled.
            synchronized (topicsSubscriber) {
                syncScheduledOrRunning = topicsSubscriber.syncScheduledOrRunning;
            }
            if (!syncScheduledOrRunning) {
                topicsSubscriber.syncWithDelaySeconds(0L);
            }
        }
    }
}
