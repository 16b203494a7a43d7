/*
 * Handles activity results for two flows chosen by kind. Kind 6 ignores the result and relaunches
 * TemplateActivity from the captured fragment's activity. Every other kind reads a LINE login
 * result from the returned intent. On success it stores the access and ID token strings in the
 * ShopifyWebViewFragment's view model. Either outcome is then sent as an event to whichever of the
 * registration, login or shopping state machines the view model reports as current. With no
 * current type or no built machine, nothing is sent.
 */
package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.tinder.StateMachine;

import app.log.AppLog;
import sc.stamp.briralix.model.shopify.LoginStateMachine;
import sc.stamp.briralix.model.shopify.RegistrationStateMachine;
import sc.stamp.briralix.model.shopify.ShoppingStateMachine;
import sc.stamp.briralix.model.shopify.StateMachineType;
import sc.stamp.briralix.template.ui.TemplateActivity;
import sc.stamp.briralix.template.ui.account.LoginVeldeNorFragment;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

public final class LoginStateHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult; only 6 is special, and every other value takes the
     * LINE path.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts: a LoginVeldeNorFragment for kind 6, a
     * ShopifyWebViewFragment otherwise. A mismatch throws ClassCastException when a result
     * arrives.
     */
    public final Object captured;

    public LoginStateHandler(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Stays null when the login result carries no ID token, so the view model then receives
        // null.
        String str = null;
        Object obj2 = this.captured;
        switch (this.kind) {
            case 6:
                // The result itself is never read here, so any result code, including a cancel,
                // leads to the relaunch.
                ActivityResult activityResult = (ActivityResult) obj;
                Fragment fragment = (LoginVeldeNorFragment) obj2;
                int i = TemplateActivity.INITIAL_INDEX;
                // requireActivity throws if the fragment is no longer attached when the result is
                // delivered.
                TemplateActivity.Launcher.INSTANCE.launch(fragment.requireActivity(), true);
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) obj2;
                LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(activityResult2.getData());
                LineApiResponseCode responseCode = loginResult.getResponseCode();
                // Dispatch is on the enum ordinal. 0 is handled as success and 1 through 5 as
                // failure. Any other ordinal returns without touching the view model or a state
                // machine.
                int ordinal = responseCode.ordinal();
                // Branch index of the active state machine type; stays -1 when there is none.
                int mappedType = -1;
                if (ordinal == 0) {
                    AppLog.Companion.getInstance().log("LINE Authentication succeed");
                    LineCredential lineCredential = loginResult.getLineCredential();
                    LineAccessToken lineAccessToken;
                    // Null if the result has no credential or the credential has no access token;
                    // the assignment inside the condition avoids a second getAccessToken call.
                    String accessToken = (lineCredential == null || (lineAccessToken = lineCredential.getAccessToken()) == null) ? null : lineAccessToken.getTokenString();
                    // Both tokens are stored before the event below, so they are already in the
                    // view model when the transition runs.
                    shopifyWebViewFragment.getViewModel().lineAccessToken.setValue(accessToken);
                    LineIdToken lineIdToken = loginResult.getLineIdToken();
                    if (lineIdToken != null) {
                        str = lineIdToken.getRawString();
                    }
                    shopifyWebViewFragment.getViewModel().lineIdToken.setValue(str);
                    StateMachineType type = shopifyWebViewFragment.getViewModel().currentStateMachineType();
                    if (type != null) {
                        // REGISTRATION maps to 1, LOGIN to 2 and any other non-null type to 3. For
                        // example, a LOGIN type reaches the login machine's OnLineAccessTokenTaken
                        // event, while a null type leaves -1 and falls through to the bare return.
                        mappedType = type == StateMachineType.REGISTRATION ? 1 : type == StateMachineType.LOGIN ? 2 : 3;
                    }
                    if (mappedType == 1) {
                        StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().getRegistrationStateMachine();
                        // A current type whose machine is not built is a silent no-op, as in every
                        // other branch.
                        if (stateMachine != null) {
                            stateMachine.transition(RegistrationStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType == 2) {
                        StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect> stateMachine2 = shopifyWebViewFragment.getViewModel().getLoginStateMachine();
                        if (stateMachine2 != null) {
                            stateMachine2.transition(LoginStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType != 3) {
                        return;
                    } else {
                        StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect> stateMachine3 = shopifyWebViewFragment.getViewModel().getShoppingStateMachine();
                        if (stateMachine3 != null) {
                            stateMachine3.transition(ShoppingStateMachine.Event.OnLineAccessTokenTaken.INSTANCE);
                            return;
                        }
                        return;
                    }
                }
                if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
                    // Failure leaves the stored tokens as they were; only the cancel-or-interrupt
                    // event is sent.
                    AppLog.Companion.getInstance().log("LINE Auth failure, code=" + responseCode);
                    StateMachineType type2 = shopifyWebViewFragment.getViewModel().currentStateMachineType();
                    if (type2 != null) {
                        // Same mapping as the success path, so the failure event reaches the same
                        // machine the token event would have reached.
                        mappedType = type2 == StateMachineType.REGISTRATION ? 1 : type2 == StateMachineType.LOGIN ? 2 : 3;
                    }
                    if (mappedType == 1) {
                        StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine4 = shopifyWebViewFragment.getViewModel().getRegistrationStateMachine();
                        if (stateMachine4 != null) {
                            stateMachine4.transition(RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType == 2) {
                        StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect> stateMachine5 = shopifyWebViewFragment.getViewModel().getLoginStateMachine();
                        if (stateMachine5 != null) {
                            stateMachine5.transition(LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    } else if (mappedType != 3) {
                        return;
                    } else {
                        StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect> stateMachine6 = shopifyWebViewFragment.getViewModel().getShoppingStateMachine();
                        if (stateMachine6 != null) {
                            stateMachine6.transition(ShoppingStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted.INSTANCE);
                            return;
                        }
                        return;
                    }
                } else {
                    // Ordinals above 5 are dropped without a log entry.
                    return;
                }
        }
    }
}
