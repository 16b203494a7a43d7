/*
 * Reacts to each valid transition of a registration state machine by logging it and mapping its
 * side effect to a view model call or a one-shot event. RegisterStamps gathers every form input
 * from the view model to request the stamps access token. RunLoginStateMachine replaces all held
 * machines with a fresh login machine whose listener is a LoginTransitionListener, so the two
 * listeners can hand control back and forth.
 */
package app.account.ui

import android.net.Uri
import app.briralix.Briralix
import app.stamps.OneShotEvent
import app.stamps.ShopifyUrlParser
import app.support.parseDate
import com.tinder.StateMachine
import timber.log.Timber
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine

class RegistrationTransitionListener(
    private val viewModel: ShopifyWebViewViewModel
) : (StateMachine.Transition<*, *, *>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<*, *, *>) {
        if (transition !is StateMachine.Transition.Valid<*, *, *>) return

        // Each cast throws ClassCastException if the listener is attached to a machine other than
        // a RegistrationStateMachine.
        val from = transition.fromState as RegistrationStateMachine.State
        val to = transition.toState as RegistrationStateMachine.State
        val by = transition.event as RegistrationStateMachine.Event
        Timber.d("Registration: Transition '${from.name}' -> '${to.name}' by '${by.name}'.")

        // A null side effect only logs a message, and side effects absent from this list fall to
        // else and do nothing.
        when (transition.sideEffect as RegistrationStateMachine.SideEffect?) {
            RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID -> viewModel.navigateBackEvent.value = OneShotEvent(Unit)
            // Registration sends the customer ID and digest and every input field; the date string
            // is tried against each listed pattern, and a null field stays null.
            RegistrationStateMachine.SideEffect.RegisterStamps -> viewModel.fetchStampsAccessToken(
                viewModel.customerId.value,
                viewModel.shopUrl.value,
                viewModel.firstNameInput.value,
                viewModel.lastNameInput.value,
                viewModel.accessTokenInput.value,
                viewModel.birthdayInput.value?.parseDate("yyyyy-MM-dd", "yyyy/MM/dd"),
                Gender.fromOrNull(viewModel.genderInput.value)
            )
            // This listener handles this side effect only by posting the clear-cart event.
            RegistrationStateMachine.SideEffect.CreateSnsUser -> viewModel.clearCartEvent.value = OneShotEvent(Unit)
            RegistrationStateMachine.SideEffect.FetchMultipassToken -> {
                // Same domain choice as in login: custom domain first, then shop domain, else an
                // IllegalStateException out of invoke.
                val domain = Briralix.templateAppMetaRepository.shopifyCustomDomain
                    ?: Briralix.templateAppMetaRepository.shopifyShopDomain
                    ?: throw IllegalStateException("Missing shopify domain")

                // Trimming trailing slashes keeps the authority free of them, so 'host/' becomes
                // 'host' before the multipass path is appended.
                val url = Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))
                    .path(ShopifyUrlParser.MULTIPASS.second).toString()
                ShopifyUrlParser(url)

                // The fetch runs in the view model scope and is cancelled when the view model is
                // cleared.
                viewModel.fetchMultipassTokenForStateMachine(url)
            }
            RegistrationStateMachine.SideEffect.Dismiss -> viewModel.stampsLinkedEvent.value = OneShotEvent(Unit)
            RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps -> viewModel.showToastEvent.value = OneShotEvent(Unit)
            RegistrationStateMachine.SideEffect.MultipassLogin -> viewModel.openUrlEvent.value = OneShotEvent(Unit)
            // The error log carries a RuntimeException only for its stack trace; execution goes on
            // to post the registration event.
            RegistrationStateMachine.SideEffect.PromoteLogin -> {
                Timber.e(RuntimeException("[Registration] Promote Login"))
                viewModel.goToRegistrationEvent.value = OneShotEvent(Unit)
            }
            RegistrationStateMachine.SideEffect.Restart -> viewModel.showErrorEvent.value = OneShotEvent(Unit)
            RegistrationStateMachine.SideEffect.RunLineSdk -> viewModel.showDialogEvent.value = OneShotEvent(Unit)
            // Clearing every reference first leaves the new login machine as the only one the view
            // model holds.
            RegistrationStateMachine.SideEffect.RunLoginStateMachine -> {
                viewModel.shoppingStateMachine = null
                viewModel.registrationStateMachine = null
                viewModel.loginStateMachine = null
                viewModel.loginStateMachine = LoginStateMachine.Builder().build(LoginTransitionListener(viewModel))
            }
            RegistrationStateMachine.SideEffect.RunShoppingStateMachine -> viewModel.initShoppingStateMachine()
            // Order matters here: the shopping machine exists before the checkouts URL event is
            // posted.
            RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
                viewModel.initShoppingStateMachine()
                viewModel.loadCheckoutsUrlEvent.value = OneShotEvent(Unit)
            }
            null -> Timber.d("No side effect")
            else -> Unit
        }
    }
}
