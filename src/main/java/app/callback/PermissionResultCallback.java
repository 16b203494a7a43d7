/*
 * Turns the result of a launched activity into an event on the Shopify fragment's registration
 * state machine: success fires the linked-token event, and any other result fires the failure
 * event.
 */
package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tinder.StateMachine;

import sc.stamp.briralix.model.shopify.RegistrationStateMachine;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;

public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Only the default branch exists, so kind doesn't change the behaviour, and owner must be a
     * ShopifyWebViewFragment.
     */
    public final int kind;
    public final Object owner;

    public PermissionResultCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            // Forwards the sign-in result; a null state machine drops the event.
            default:
                ActivityResult activityResult = result;
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                // -1 is Activity.RESULT_OK; any other code, including RESULT_CANCELED (0), fires
                // OnLinkedSNSWithStampsAccessTokenFailed instead.
                if (activityResult.getResultCode() == -1) {
                    // The state machine is fetched from the view model again on each result rather
                    // than held by this callback.
                    StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().getRegistrationStateMachine();
                    if (stateMachine != null) {
                        stateMachine.transition(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken.INSTANCE);
                    }
                } else {
                    StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine = shopifyWebViewFragment.getViewModel().getRegistrationStateMachine();
                    if (stateMachine != null) {
                        stateMachine.transition(RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed.INSTANCE);
                    }
                }
                return;
        }
    }
}
