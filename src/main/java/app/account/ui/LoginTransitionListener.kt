/*
 * Reacts to each valid transition of a login state machine by logging it and turning its side
 * effect into a view model call or a one-shot event. Some side effects swap which state machine
 * the view model holds: one clears all three and builds a fresh registration machine with its own
 * listener, and others hand over to shopping through initShoppingStateMachine.
 */
package app.account.ui

import android.net.Uri
import app.briralix.Briralix
import app.stamps.OneShotEvent
import app.stamps.ShopifyUrlParser
import com.tinder.StateMachine
import timber.log.Timber
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine

class LoginTransitionListener(
    private val viewModel: ShopifyWebViewViewModel
) : (StateMachine.Transition<*, *, *>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<*, *, *>) {
        // Only valid transitions are logged and acted on; any other transition returns without
        // effect.
        if (transition !is StateMachine.Transition.Valid<*, *, *>) return

        // These casts throw ClassCastException unless the listener is attached to a
        // LoginStateMachine.
        val from = transition.fromState as LoginStateMachine.State
        val to = transition.toState as LoginStateMachine.State
        val by = transition.event as LoginStateMachine.Event
        Timber.d("Login: Transition '${from.name}' -> '${to.name}' by '${by.name}'.")

        // A null side effect is only logged, and any side effect not listed below falls to else
        // and is ignored.
        when (transition.sideEffect as LoginStateMachine.SideEffect?) {
            LoginStateMachine.SideEffect.FetchMultipassToken -> {
                // The custom domain wins over the shop domain; with neither set, the
                // IllegalStateException escapes this listener to whatever fired the transition.
                val domain = Briralix.templateAppMetaRepository.shopifyCustomDomain
                    ?: Briralix.templateAppMetaRepository.shopifyShopDomain
                    ?: throw IllegalStateException("Missing shopify domain")

                // Trailing slashes are trimmed so the path joins cleanly, e.g. 'host//' yields the
                // authority 'host' before the second element of MULTIPASS is added as the path.
                val url = Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))
                    .path(ShopifyUrlParser.MULTIPASS.second).toString()
                ShopifyUrlParser(url)

                // The fetch runs in the view model scope and is cancelled when the view model is
                // cleared.
                viewModel.fetchMultipassTokenForStateMachine(url)
            }
            LoginStateMachine.SideEffect.ObtainShopifyCustomerID -> viewModel.navigateBackEvent.value = OneShotEvent(Unit)
            LoginStateMachine.SideEffect.Dismiss -> viewModel.stampsLinkedEvent.value = OneShotEvent(Unit)
            LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps -> viewModel.showToastEvent.value = OneShotEvent(Unit)
            // Login passes only the customer ID, the digest and the migration token; the
            // registration-only fields go as null.
            LoginStateMachine.SideEffect.LoginStamps -> viewModel.fetchStampsAccessToken(
                viewModel.customerId.value,
                viewModel.shopUrl.value,
                viewModel.migrationTokenInput.value,
                null,
                null,
                null,
                null)
            LoginStateMachine.SideEffect.MultipassLogin -> viewModel.openUrlEvent.value = OneShotEvent(Unit)
            // Timber.e records the exception as an error log with its stack trace; nothing is
            // thrown, and the flow goes on to the registration event.
            LoginStateMachine.SideEffect.PromoteLogin -> {
                Timber.e(RuntimeException("[Login] Promote Login"))
                viewModel.goToRegistrationEvent.value = OneShotEvent(Unit)
            }
            LoginStateMachine.SideEffect.PromoteLoginByAnotherWay -> {
                Timber.e(RuntimeException("[Login] Promote Login By Another Way"))
                viewModel.openShoppingEvent.value = OneShotEvent(Unit)
            }
            LoginStateMachine.SideEffect.Restart -> viewModel.showErrorEvent.value = OneShotEvent(Unit)
            LoginStateMachine.SideEffect.RunLineSdk -> viewModel.showDialogEvent.value = OneShotEvent(Unit)
            // All three machine references are cleared before the new registration machine is
            // assigned, so the view model holds only that one.
            LoginStateMachine.SideEffect.RunRegistrationStateMachine -> {
                viewModel.shoppingStateMachine = null
                viewModel.registrationStateMachine = null
                viewModel.loginStateMachine = null
                viewModel.registrationStateMachine = RegistrationStateMachine.Builder().build(RegistrationTransitionListener(viewModel))
            }
            LoginStateMachine.SideEffect.RunShoppingStateMachine -> viewModel.initShoppingStateMachine()
            // The shopping machine is set up before the checkouts event is posted.
            LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
                viewModel.initShoppingStateMachine()
                viewModel.loadCheckoutsUrlEvent.value = OneShotEvent(Unit)
            }
            null -> Timber.d("No side effect")
            else -> Unit
        }
    }
}
