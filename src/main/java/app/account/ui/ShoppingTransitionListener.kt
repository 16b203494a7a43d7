/*
 * Reacts to valid transitions of the shopping state machine, logging each and performing its side
 * effect. Logout purges the point card and logs out the user repository, and LogoutAndRestart also
 * posts an error event. The Run…StateMachine side effects discard every held machine and build a
 * new login or registration machine. Linking a LINE token launches a coroutine in the view model's
 * scope.
 */
package app.account.ui

import app.stamps.OneShotEvent
import app.briralix.Briralix
import com.tinder.StateMachine
import timber.log.Timber
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.ShoppingStateMachine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShoppingTransitionListener(
    private val viewModel: ShopifyWebViewViewModel
) : (StateMachine.Transition<*, *, *>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<*, *, *>) {
        if (transition !is StateMachine.Transition.Valid<*, *, *>) return

        // These casts require the listener to be attached to a ShoppingStateMachine; any other
        // machine makes them throw ClassCastException.
        val from = transition.fromState as ShoppingStateMachine.State
        val to = transition.toState as ShoppingStateMachine.State
        val by = transition.event as ShoppingStateMachine.Event
        Timber.d("Shopping: Transition '${from.name}' -> '${to.name}' by '${by.name}'.")

        when (transition.sideEffect as ShoppingStateMachine.SideEffect?) {
            // The point card is purged before the user repository logs out.
            ShoppingStateMachine.SideEffect.Logout -> {
                viewModel.pointCardRepository.purgePointCard()
                viewModel.shopifyUserRepository.logout()
            }
            ShoppingStateMachine.SideEffect.Reload -> viewModel.finishActivityEvent.value = OneShotEvent(Unit)
            ShoppingStateMachine.SideEffect.RunLineSdk -> viewModel.showDialogEvent.value = OneShotEvent(Unit)
            // All three references are nulled before the new login machine is built, leaving it as
            // the only held machine.
            ShoppingStateMachine.SideEffect.RunLoginStateMachine -> {
                viewModel.shoppingStateMachine = null
                viewModel.registrationStateMachine = null
                viewModel.loginStateMachine = null
                viewModel.loginStateMachine = LoginStateMachine.Builder().build(LoginTransitionListener(viewModel))
            }
            ShoppingStateMachine.SideEffect.RunRegistrationStateMachine -> {
                viewModel.shoppingStateMachine = null
                viewModel.registrationStateMachine = null
                viewModel.loginStateMachine = null
                viewModel.registrationStateMachine = RegistrationStateMachine.Builder().build(RegistrationTransitionListener(viewModel))
            }
            ShoppingStateMachine.SideEffect.LogoutAndRestart -> {
                viewModel.pointCardRepository.purgePointCard()
                viewModel.shopifyUserRepository.logout()
                viewModel.showErrorEvent.value = OneShotEvent(Unit)
            }
            ShoppingStateMachine.SideEffect.LinkLineAccessTokenToStamps -> {
                // A mini app ID that is not numeric skips linking silently.
                val miniAppId = Briralix.requireInstance().config.miniAppId.toIntOrNull()
                if (miniAppId != null) {
                    // A null password input returns from invoke, so no certificate is built and no
                    // coroutine starts.
                    val lineCertificate = LineCertificate(viewModel.passwordInput.value ?: return)
                    // The launch returns at once, so invoke does not wait for the connection; the
                    // job is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.dispatchConnectionUser(miniAppId, lineCertificate)
                    }
                }
            }
            null -> Timber.d("No side effect")
            else -> Unit
        }
    }
}
