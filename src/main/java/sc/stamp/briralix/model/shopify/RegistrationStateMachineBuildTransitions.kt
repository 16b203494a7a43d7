package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State

/**
 * Builds the registration machine's graph by registering one handler per state. onTransition is
 * called for each transition the machine reports.
 */
class RegistrationStateMachineBuildTransitions(private val onTransition: (a_2.e_2<State, Event, SideEffect>) -> Unit) : (a_2.c_2<State, Event, SideEffect>) -> Unit {

    override fun invoke(it: a_2.c_2<State, Event, SideEffect>) {
        // initial state
        it.a = State.Registration
        // Each state is keyed by its class, so a handler covers every instance of that state. A
        // state left unregistered has no outgoing transitions here.
        it.a(a_2.d_2(State.Registration::class.java)) { RegistrationHandler(this) }
        it.a(a_2.d_2(State.SNSRegistrationSubmitted::class.java)) { SNSRegistrationSubmittedHandler(this) }
        it.a(a_2.d_2(State.SocialplusRegistration::class.java)) { SocialplusRegistrationHandler(this) }
        it.a(a_2.d_2(State.SocialplusRegistrationFormSubmitted::class.java)) { SocialplusRegistrationFormSubmttedHandler(this) }
        it.a(a_2.d_2(State.CaptchaChallenge::class.java)) { CaptchaChallengeHandler(this) }
        it.a(a_2.d_2(State.RegistrationFormSubmitted::class.java)) { RegistrationFormSubmttedHandler(this) }
        it.a(a_2.d_2(State.WebSessionEstablished::class.java)) { WebSessionEstablishedHandler(this) }
        it.a(a_2.d_2(State.LoggedInWeb::class.java)) { LoggedInWebHandler(this) }
        // This state is wired inline rather than through a handler. Whether the customer ID is
        // taken decides between running the shopping machine and refusing the session.
        it.a(a_2.d_2(State.ShoppingStateMachineWillBeRun::class.java)) {
            a(a_2.d_2(Event.OnShopifyCustomerIDTaken::class.java)) {
                // The null second argument means this transition carries no side effect.
                b(State.ShoppingStateMachineRunning, null)
            }
            a(a_2.d_2(Event.OnShopifyCustomerIDTakenFailed::class.java)) {
                b(State.SessionRefused, null)
            }
        }
        it.a(a_2.d_2(State.LoggedInWebWithShopping::class.java)) { LoggedInWebWithShoppingHandler(this) }
        it.a(a_2.d_2(State.SessionRefused::class.java)) { SessionRefusedHandler(this) }
        it.a(a_2.d_2(State.RegistrationCancelled::class.java)) { RegistrationCancelledHandler(this) }
        it.a(a_2.d_2(State.LoginStateMachineRunning::class.java)) { LoginStateMachineRunningHandler(this) }
        it.a(a_2.d_2(State.RegistrationCompleted::class.java)) { RegistrationCompletedHandler(this) }
        it.a(a_2.d_2(State.ShoppingStateMachineRunning::class.java)) { ShoppingStateMachineRunningHandler(this) }
        it.a(a_2.d_2(State.LineAuthenticating::class.java)) { LineAuthenticatingHandler(this) }
        it.a(a_2.d_2(State.LineAuthenticationCompleted::class.java)) { LineAuthenticationCompletedHandler(this) }
        it.a(a_2.d_2(State.AssociatedWithSNS::class.java)) { AssociatedWithSNSHandler(this) }
        it.a(a_2.d_2(State.RegistrationCompletedWithSNS::class.java)) { RegistrationCompletedWithSNSHandler(this) }
        it.a(a_2.d_2(State.MultipassTokenObtained::class.java)) { MultipassTokenObtainedHandler(this) }
        it.a(a_2.d_2(State.MultipassLoginCompleted::class.java)) { MultipassLoginCompletedHandler(this) }
        // notify the caller of every transition
        it.c.add { starr -> starr?.apply(onTransition) }
    }

}
