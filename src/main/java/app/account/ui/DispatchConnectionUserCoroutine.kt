/*
 * Starts a coroutine in the view model's scope that asks the social-plus repository to add a LINE
 * integration for the given id and certificate. The fetching flag is held true while the call
 * runs, and the outcome is reported to the shopping state machine.
 */
package app.account.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.model.shopify.ShoppingStateMachine

fun ShopifyWebViewViewModel.dispatchConnectionUser(
    integrationId: Int,
    certificate: LineCertificate
) {
    viewModelScope.launch {
        isFetchingStampsToken.value = true
        val result =
            socialPlusRepository.addSnsIntegration(
                integrationId,
                SocialPlusProvider.LINE,
                certificate
            )
        // A Result is either success or failure, so only one of these two events is sent. If the
        // state machine is null, no event is sent, but the flag is still cleared.
        if (result.isSuccess) {
            shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLinkedLineSucceeded)
        }
        if (result.isFailure) {
            shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLinkedLineFailed)
        }
        isFetchingStampsToken.value = false
    }
}
